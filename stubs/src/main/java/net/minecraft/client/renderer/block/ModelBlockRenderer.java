/* Stand-in for Minecraft's net.minecraft.client.renderer.block.ModelBlockRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer {
}
