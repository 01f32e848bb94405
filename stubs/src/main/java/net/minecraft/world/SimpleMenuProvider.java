/* Stand-in for Minecraft's net.minecraft.world.SimpleMenuProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

/** A menu provider from a menu constructor and a title. */
public class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor menuConstructor;
    private final Component title;

    /** A provider making its menus with menuConstructorIn, titled titleIn. */
    public SimpleMenuProvider(MenuConstructor menuConstructorIn, Component titleIn) {
        this.menuConstructor = menuConstructorIn;
        this.title = titleIn;
    }

    /** Stand-in only: the title. */
    @Override
    public Component getDisplayName() {
        return this.title;
    }

    /** Stand-in only: the menu made by the constructor. */
    @Override
    public AbstractContainerMenu createMenu(int containerIdIn, Inventory inventoryIn, Player playerIn) {
        return this.menuConstructor.createMenu(containerIdIn, inventoryIn, playerIn);
    }
}
