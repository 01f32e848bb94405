/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture {
}
