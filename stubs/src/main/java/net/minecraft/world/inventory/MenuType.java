/* Stand-in for Minecraft's net.minecraft.world.inventory.MenuType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

/** A kind of menu: makes its client-side menus from a container id and the player's inventory. */
public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    /** A menu type made by constructorIn (every feature is on here, so the flags change nothing). */
    public MenuType(MenuSupplier<T> constructorIn, FeatureFlagSet requiredFeaturesIn) {
        this.constructor = constructorIn;
    }

    /** Stand-in only: a menu of this type (on the client, as the open-screen order asks). */
    public T create(int containerIdIn, Inventory inventoryIn) {
        return this.constructor.create(containerIdIn, inventoryIn);
    }

    /** Makes a menu from a container id and the player's inventory. */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** Stand-in only (create): the menu. */
        T create(int containerIdIn, Inventory inventoryIn);
    }
}
