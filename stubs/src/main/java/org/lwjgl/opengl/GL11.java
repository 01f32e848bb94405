/* Stand-in for LWJGL's org.lwjgl.opengl.GL11 (not the real class): only the members SpeedsCore calls. There is no GPU: the calls do nothing. */
package org.lwjgl.opengl;

public class GL11 {
    /** Capability: blending. */
    public static final int GL_BLEND = 0x0BE2;
    /** Capability: depth test. */
    public static final int GL_DEPTH_TEST = 0x0B71;
    /** Capability: line smoothing. */
    public static final int GL_LINE_SMOOTH = 0x0B20;
    /** Blend factor: source alpha. */
    public static final int GL_SRC_ALPHA = 0x0302;
    /** Blend factor: one minus source alpha. */
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    /** Enables a capability (no GPU: nothing). */
    public static void glEnable(int capIn) {
    }

    /** Disables a capability (no GPU: nothing). */
    public static void glDisable(int capIn) {
    }

    /** Sets the blend function (no GPU: nothing). */
    public static void glBlendFunc(int sourceIn, int destinationIn) {
    }
}
