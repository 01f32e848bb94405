/* Stand-in for Minecraft's net.minecraft.client.renderer.RenderBuffers (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

public class RenderBuffers {
}
