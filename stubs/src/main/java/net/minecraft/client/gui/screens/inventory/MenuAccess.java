/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.MenuAccess (not the real class): only the members SpeedsCore calls. A screen showing a menu. */
package net.minecraft.client.gui.screens.inventory;

public interface MenuAccess<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
    /** getMenu() */
    T m_6262_();
}
