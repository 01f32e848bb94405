/* Stand-in for Minecraft's com.mojang.blaze3d.platform.Window (not the real class): only the members SpeedsCore calls. No real window: a size in pixels, the automatic GUI scale and a handle for the GLFW stand-in. */
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;
    private final int width;
    private final int height;
    private final int guiScale;

    /** Stand-in only: a window of this size in pixels; the GUI scale is the largest that keeps at least 320x240 GUI pixels (854x480 gives 2, so 427x240). */
    public Window(long handleIn, int widthIn, int heightIn) {
        this.handle = handleIn;
        this.width = widthIn;
        this.height = heightIn;
        int scale = 1;
        while (widthIn / (scale + 1) >= 320 && heightIn / (scale + 1) >= 240) {
            scale++;
        }
        this.guiScale = scale;
    }

    /** getWindow(): the GLFW handle. */
    public long m_85439_() {
        return this.handle;
    }

    /** getGuiScaledWidth() */
    public int m_85445_() {
        return (int) Math.ceil((double) this.width / this.guiScale);
    }

    /** getGuiScaledHeight() */
    public int m_85446_() {
        return (int) Math.ceil((double) this.height / this.guiScale);
    }

}
