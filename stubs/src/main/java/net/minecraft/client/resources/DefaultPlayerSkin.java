/* Stand-in for Minecraft's net.minecraft.client.resources.DefaultPlayerSkin (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    /** getDefaultSkin(): the skin of a player without one (a blank placeholder image on the class path). */
    public static ResourceLocation m_118626_() {
        return DEFAULT_SKIN;
    }
}
