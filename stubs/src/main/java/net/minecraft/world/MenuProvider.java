/* Stand-in for Minecraft's net.minecraft.world.MenuProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** A menu maker with the title of the screen it opens. */
public interface MenuProvider extends MenuConstructor {
    /** Stand-in only (getDisplayName): the title of the menu's screen. */
    Component getDisplayName();
}
