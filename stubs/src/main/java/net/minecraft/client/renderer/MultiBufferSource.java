/* Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (not the real class): only the members SpeedsCore calls. Hands out a vertex consumer per render type; no GPU, so nothing is drawn, but a buffer source notes the render types asked for. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    /** immediate(BufferBuilder): a source drawing every type through this one builder. */
    static BufferSource m_109898_(BufferBuilder builderIn) {
        return new BufferSource(builderIn);
    }

    /** getBuffer(RenderType): the consumer for this render type. */
    VertexConsumer m_6299_(RenderType renderTypeIn);

    public static class BufferSource implements MultiBufferSource {
        private final BufferBuilder builder;
        private final List<RenderType> requested = new ArrayList<>();

        /** Stand-in only: a source backed by this builder. */
        protected BufferSource(BufferBuilder builderIn) {
            this.builder = builderIn;
        }

        /** getBuffer(RenderType): the builder; the render type is noted (what was drawn with). */
        public VertexConsumer m_6299_(RenderType renderTypeIn) {
            this.requested.add(renderTypeIn);
            return this.builder;
        }

        /** Stand-in only: the render types asked for since the last call, then forgets them. */
        public List<RenderType> takeRequested() {
            List<RenderType> requested = List.copyOf(this.requested);
            this.requested.clear();
            return requested;
        }

        /** endBatch(): draws what was buffered (no GPU: nothing). */
        public void m_109911_() {
        }
    }
}
