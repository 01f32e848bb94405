/* Stand-in for Forge's net.minecraftforge.items.IItemHandlerModifiable (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    /**
     * Replaces the stack in a slot.
     */
    void setStackInSlot(int slotIn, ItemStack stackIn);
}
