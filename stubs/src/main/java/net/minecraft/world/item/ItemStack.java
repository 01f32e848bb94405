/* Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

public final class ItemStack extends net.minecraftforge.common.capabilities.CapabilityProvider<ItemStack> {
}
