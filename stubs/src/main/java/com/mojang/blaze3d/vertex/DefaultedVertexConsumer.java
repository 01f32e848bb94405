/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.DefaultedVertexConsumer (not the real class): only the members SpeedsCore calls. A vertex consumer that can hold a default colour. */
package com.mojang.blaze3d.vertex;

public abstract class DefaultedVertexConsumer implements VertexConsumer {
    /** defaultR */
    protected int f_85825_ = 255;
    /** defaultG */
    protected int f_85826_ = 255;
    /** defaultB */
    protected int f_85827_ = 255;
    /** defaultA */
    protected int f_85828_ = 255;

    /** defaultColor(int, int, int, int) */
    public void m_7404_(int redIn, int greenIn, int blueIn, int alphaIn) {
        this.f_85825_ = redIn;
        this.f_85826_ = greenIn;
        this.f_85827_ = blueIn;
        this.f_85828_ = alphaIn;
    }

    /** unsetDefaultColor() (the default stays: nothing reads whether it is set) */
    public void m_141991_() {
    }
}
