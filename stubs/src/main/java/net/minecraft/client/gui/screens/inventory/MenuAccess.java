/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.MenuAccess (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens.inventory;

public interface MenuAccess<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
}
