/* Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    public static class BufferSource implements MultiBufferSource {
    }
}
