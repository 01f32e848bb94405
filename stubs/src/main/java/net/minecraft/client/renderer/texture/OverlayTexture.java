/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
