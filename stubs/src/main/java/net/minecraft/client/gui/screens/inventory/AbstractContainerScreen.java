/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens.inventory;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen implements MenuAccess<T> {
}
