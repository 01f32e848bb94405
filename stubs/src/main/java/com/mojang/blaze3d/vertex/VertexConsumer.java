/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (not the real class): only the members SpeedsCore calls. A sink for vertex data; the stand-in renderers keep none of it. */
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** vertex(double, double, double): starts a vertex at a position. */
    VertexConsumer m_5483_(double xIn, double yIn, double zIn);

    /** color(int, int, int, int) */
    VertexConsumer m_6122_(int redIn, int greenIn, int blueIn, int alphaIn);

    /** uv(float, float): texture coordinates. */
    VertexConsumer m_7421_(float uIn, float vIn);

    /** overlayCoords(int, int) */
    VertexConsumer m_7122_(int uIn, int vIn);

    /** uv2(int, int): light map coordinates. */
    VertexConsumer m_7120_(int uIn, int vIn);

    /** normal(float, float, float) */
    VertexConsumer m_5601_(float xIn, float yIn, float zIn);

    /** endVertex() */
    void m_5752_();

    /** defaultColor(int, int, int, int): a colour used for every following vertex. */
    void m_7404_(int redIn, int greenIn, int blueIn, int alphaIn);

    /** unsetDefaultColor() */
    void m_141991_();

    /** color(float, float, float, float): the colour as 0..1 fractions. */
    default VertexConsumer m_85950_(float redIn, float greenIn, float blueIn, float alphaIn) {
        return this.m_6122_((int) (redIn * 255.0F), (int) (greenIn * 255.0F), (int) (blueIn * 255.0F), (int) (alphaIn * 255.0F));
    }

    /** vertex(...): a whole vertex at once (position, colour, uv, overlay, light, normal). */
    default void m_5954_(float xIn, float yIn, float zIn, float redIn, float greenIn, float blueIn, float alphaIn, float uIn, float vIn, int overlayIn, int lightIn, float normalXIn, float normalYIn, float normalZIn) {
        this.m_5483_(xIn, yIn, zIn);
        this.m_85950_(redIn, greenIn, blueIn, alphaIn);
        this.m_7421_(uIn, vIn);
        this.m_7122_(overlayIn & 0xFFFF, overlayIn >> 16 & 0xFFFF);
        this.m_7120_(lightIn & 0xFFFF, lightIn >> 16 & 0xFFFF);
        this.m_5601_(normalXIn, normalYIn, normalZIn);
        this.m_5752_();
    }
}
