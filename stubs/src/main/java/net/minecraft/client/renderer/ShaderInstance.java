/* Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

public class ShaderInstance {
}
