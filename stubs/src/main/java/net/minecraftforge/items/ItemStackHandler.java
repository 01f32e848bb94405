/* Stand-in for Forge's net.minecraftforge.items.ItemStackHandler (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.items;

public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, net.minecraftforge.common.util.INBTSerializable<net.minecraft.nbt.CompoundTag> {
}
