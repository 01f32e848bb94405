/*
 * A MultiBufferSource that wraps another buffer source and sends outline vertices to a separate
 * buffer source of its own. Outline vertices pass through EntityOutlineGenerator, which keeps only
 * position and texture coordinates and paints each vertex with a fixed team color. Outline
 * vertices wait in the private source until endOutlineBatch is called, so that call must come once
 * the frame's geometry has been submitted.
 */
package fr.telberio.speedscore.client.layers;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultedVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class CustomOutlineBufferSource implements MultiBufferSource {
    private final MultiBufferSource.BufferSource bufferSource;
    /**
     * Has its own 256-byte BufferBuilder, kept apart from the wrapped source, so outline geometry
     * is drawn only when endOutlineBatch flushes it.
     */
    private final MultiBufferSource.BufferSource outlineBufferSource = MultiBufferSource.m_109898_(new BufferBuilder(256));
    /** The Red color value of the Team color the Entity. */
    private int teamR = 255;
    /** The Green color value of the Team color the Entity. */
    private int teamG = 255;
    /** The Blue color value of the Team color the Entity. */
    private int teamB = 255;
    /** The Alpha color value of the Team color the Entity. */
    private int teamA = 255;

    /**
     * The team color fields all start at 255, and nothing in this class changes them, so every
     * outline is white and fully opaque.
     */
    public CustomOutlineBufferSource(MultiBufferSource.BufferSource bufferSourceIn) {
        this.bufferSource = bufferSourceIn;
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderTypeIn) {
        // The branch below depends only on this fixed transparent-texture render type. The
        // renderTypeIn argument plays no part in it.
        RenderType transparentRenderType = RenderType.m_234338_(new ResourceLocation("speedscore", "textures/entity/transparent.png"));
        // When m_5492_ holds, vertices go only to the outline source, and nothing is written to
        // the wrapped source.
        if (transparentRenderType.m_5492_()) {
            VertexConsumer outlineVertexConsumer = this.outlineBufferSource.m_6299_(transparentRenderType);
            return new CustomOutlineBufferSource.EntityOutlineGenerator(outlineVertexConsumer, this.teamR, this.teamG, this.teamB, this.teamA);

        } else {
            // Otherwise the wrapped source gets the normal geometry. If m_7280_ supplies an
            // outline render type, each vertex is also copied to the outline source.
            VertexConsumer vertexConsumer = this.bufferSource.m_6299_(transparentRenderType);
            Optional<RenderType> outlineRenderType = transparentRenderType.m_7280_();
            if (outlineRenderType.isPresent()) {
                VertexConsumer outlineVertexConsumer = this.outlineBufferSource.m_6299_(outlineRenderType.get());
                CustomOutlineBufferSource.EntityOutlineGenerator outlineGenerator = new CustomOutlineBufferSource.EntityOutlineGenerator(outlineVertexConsumer, this.teamR, this.teamG, this.teamB, this.teamA);
                // Combining the two consumers means a single vertex stream feeds both the
                // team-colored outline and the normal geometry.
                return VertexMultiConsumer.m_86168_(outlineGenerator, vertexConsumer);
            } else {
                // When there is no outline render type, the plain consumer is returned and no
                // outline is produced.
                return vertexConsumer;
            }
        }
    }

    /** Call this when you want to end the outline buffer at the rendering of a frame. */
    public void endOutlineBatch() {
        // Until this runs, outline vertices pile up in the private source and are never drawn.
        this.outlineBufferSource.m_109911_();
    }

    /**
     * Collects one vertex at a time from chained calls and forwards only its position, texture
     * coordinates and the inherited default color to the delegate.
     */
    private static class EntityOutlineGenerator extends DefaultedVertexConsumer {
        private final VertexConsumer delegate;
        private double x;
        private double y;
        private double z;
        private float u;
        private float v;

        /**
         * The overridden m_7404_ below is empty, so the color has to be set through super. Later
         * calls cannot change it.
         */
        EntityOutlineGenerator(VertexConsumer pDelegate, int pDefaultR, int pDefaultG, int pDefaultB, int pDefaultA) {
            this.delegate = pDelegate;
            super.m_7404_(pDefaultR, pDefaultG, pDefaultB, pDefaultA);
        }

        /** Ignored; the constructor sets the default color through super. */
        @Override
        public void m_7404_(int pDefaultR, int pDefaultG, int pDefaultB, int pDefaultA) {
        }

        /**
         * Left empty, so this call has no effect.
         */
        public void m_141991_() {
        }

        /**
         * Position is only cached here. It reaches the delegate when m_5752_ emits the vertex.
         */
        @Override
        public VertexConsumer m_5483_(double pX, double pY, double pZ) {
            this.x = pX;
            this.y = pY;
            this.z = pZ;
            return this;
        }

        /**
         * The incoming per-vertex color is dropped, so every outline vertex uses the default color
         * from the constructor.
         */
        @Override
        public VertexConsumer m_6122_(int pRed, int pGreen, int pBlue, int pAlpha) {
            return this;
        }

        /**
         * Texture coordinates are cached the same way as position.
         */
        @Override
        public VertexConsumer m_7421_(float pU, float pV) {
            this.u = pU;
            this.v = pV;
            return this;
        }

        /**
         * This override and the next two drop their inputs, so only position and texture
         * coordinates ever reach the delegate.
         */
        public VertexConsumer m_7122_(int pU, int pV) {
            return this;
        }

        public VertexConsumer m_7120_(int pU, int pV) {
            return this;
        }

        public VertexConsumer m_5601_(float pX, float pY, float pZ) {
            return this;
        }

        /**
         * The bulk path sends position and texture coordinates straight on with the default color.
         * The passed color, overlay, light and normal are all dropped.
         */
        public void m_5954_(float pX, float pY, float pZ, float pRed, float pGreen, float pBlue, float pAlpha, float pTexU, float pTexV, int pOverlayUV, int pLightmapUV, float pNormalX, float pNormalY, float pNormalZ) {
            this.delegate.m_5483_(pX, pY, pZ).m_6122_(this.f_85825_, this.f_85826_, this.f_85827_, this.f_85828_).m_7421_(pTexU, pTexV).m_5752_();
        }

        @Override
        public void m_5752_() {
            // Emits the cached values. Any field not set since the previous vertex keeps its old
            // value, starting from zero.
            this.delegate.m_5483_(this.x, this.y, this.z).m_6122_(this.f_85825_, this.f_85826_, this.f_85827_, this.f_85828_).m_7421_(this.u, this.v).m_5752_();
        }
    }
}
