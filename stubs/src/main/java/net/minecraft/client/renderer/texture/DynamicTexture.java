/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture (not the real class): only the members SpeedsCore calls. A texture made from an image the code edits; upload has no GPU to send it to. */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;

    /** A texture showing this image. */
    public DynamicTexture(NativeImage pixelsIn) {
        this.pixels = pixelsIn;
    }

    /** upload(): sends the image's current pixels to the GPU (no GPU: nothing). */
    public void m_117985_() {
    }

    /** Stand-in only (the game's getPixels): the image, or null once closed. */
    public NativeImage getPixels() {
        return this.pixels;
    }

    /** Frees the texture and its image. */
    @Override
    public void close() {
        if (this.pixels != null) {
            this.pixels.close();
            this.pixels = null;
        }
    }
}
