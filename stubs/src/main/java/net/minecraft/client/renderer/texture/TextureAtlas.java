/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlas (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    /** LOCATION_BLOCKS: the block atlas. */
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
