/* Stand-in for Minecraft's net.minecraft.client.renderer.RenderBuffers (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(new BufferBuilder(256));

    /** bufferSource(): the main buffer source. */
    public MultiBufferSource.BufferSource m_110104_() {
        return this.bufferSource;
    }
}
