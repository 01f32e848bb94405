/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlas (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.texture;

public class TextureAtlas extends AbstractTexture {
}
