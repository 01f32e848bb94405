/*
 * Holds the location of the ability hotbar GUI texture in the speedscore namespace.
 */
package fr.telberio.speedscore.client.helpers;

import net.minecraft.resources.ResourceLocation;

public final class TextureHelper {

    private TextureHelper(){}

    public static final ResourceLocation ABILITY_HOTBAR_TAB = new ResourceLocation("speedscore", "textures/gui/ability_hotbar.png");

}
