/* Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens (not the real class): only the members SpeedsCore calls. The screen constructor registered for each menu type, and the opening of a menu's screen. */
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register(MenuType, ScreenConstructor): the screen for a menu type; a type registers once. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> typeIn, ScreenConstructor<M, U> constructorIn) {
        if (SCREENS.putIfAbsent(typeIn, constructorIn) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for the menu type " + typeIn);
        }
    }

    /** Stand-in only (the game's create, on an open-screen packet): makes the client menu from its type, shows it in the screen registered for the type and makes it the player's open menu; false when no screen is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> boolean create(MenuType<T> typeIn, Minecraft minecraftIn, int containerIdIn, Component titleIn) {
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(typeIn);
        if (constructor == null) {
            return false;
        }
        Inventory inventory = minecraftIn.f_91074_.getInventory();
        Screen screen = constructor.create(typeIn.create(containerIdIn, inventory), inventory, titleIn);
        minecraftIn.f_91074_.f_36096_ = ((MenuAccess<?>) screen).m_6262_();
        minecraftIn.m_91152_(screen);
        return true;
    }

    /** The game bounds U by Screen & MenuAccess<T>; here only by Screen, because javac cannot type an implicit lambda through that intersection bound (register still asks for both). */
    public interface ScreenConstructor<T extends net.minecraft.world.inventory.AbstractContainerMenu, U extends net.minecraft.client.gui.screens.Screen> {
        /** Stand-in only (the game's create): the screen for a menu. */
        U create(T menuIn, Inventory inventoryIn, Component titleIn);
    }
}
