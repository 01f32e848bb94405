/* Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
