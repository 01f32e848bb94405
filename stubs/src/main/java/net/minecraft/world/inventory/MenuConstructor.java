/* Stand-in for Minecraft's net.minecraft.world.inventory.MenuConstructor (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Makes the server side of a menu for a player. */
@FunctionalInterface
public interface MenuConstructor {
    /** Stand-in only (createMenu): the menu with that container id for the player. */
    AbstractContainerMenu createMenu(int containerIdIn, Inventory inventoryIn, Player playerIn);
}
