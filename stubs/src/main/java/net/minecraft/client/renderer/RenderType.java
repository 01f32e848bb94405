/* Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

public class RenderType {
}
