/* Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens;

public class MenuScreens {
    public interface ScreenConstructor<T extends net.minecraft.world.inventory.AbstractContainerMenu, U extends net.minecraft.client.gui.screens.Screen & net.minecraft.client.gui.screens.inventory.MenuAccess<T>> {
    }
}
