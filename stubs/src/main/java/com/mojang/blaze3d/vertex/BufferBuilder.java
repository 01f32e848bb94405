/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder (not the real class): only the members SpeedsCore calls. No GPU: the vertices go nowhere. */
package com.mojang.blaze3d.vertex;

public class BufferBuilder extends DefaultedVertexConsumer {
    /** A builder with this initial capacity in bytes. */
    public BufferBuilder(int capacityIn) {
    }

    /** begin(VertexFormat.Mode, VertexFormat): starts a new batch. */
    public void m_166779_(VertexFormat.Mode modeIn, VertexFormat formatIn) {
    }

    /** end(): the finished batch. */
    public RenderedBuffer m_231175_() {
        return new RenderedBuffer();
    }

    /** vertex(double, double, double) */
    public VertexConsumer m_5483_(double xIn, double yIn, double zIn) {
        return this;
    }

    /** color(int, int, int, int) */
    public VertexConsumer m_6122_(int redIn, int greenIn, int blueIn, int alphaIn) {
        return this;
    }

    /** uv(float, float) */
    public VertexConsumer m_7421_(float uIn, float vIn) {
        return this;
    }

    /** overlayCoords(int, int) */
    public VertexConsumer m_7122_(int uIn, int vIn) {
        return this;
    }

    /** uv2(int, int) */
    public VertexConsumer m_7120_(int uIn, int vIn) {
        return this;
    }

    /** normal(float, float, float) */
    public VertexConsumer m_5601_(float xIn, float yIn, float zIn) {
        return this;
    }

    /** endVertex() */
    public void m_5752_() {
    }

    public static class RenderedBuffer {
    }
}
