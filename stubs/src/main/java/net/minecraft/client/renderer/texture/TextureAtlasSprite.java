/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite (not the real class): only the members SpeedsCore calls. A named region of an atlas. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    /** Stand-in only: the sprite with this name in this atlas. */
    public TextureAtlasSprite(ResourceLocation atlasLocationIn, ResourceLocation nameIn) {
        this.name = nameIn;
    }

    /** Stand-in only: the sprite's name (its texture location). */
    public ResourceLocation getName() {
        return this.name;
    }
}
