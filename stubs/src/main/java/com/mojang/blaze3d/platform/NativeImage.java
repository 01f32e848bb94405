/* Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage (not the real class): only the members SpeedsCore calls.
 * A real pixel array, one int per pixel in the game's in-memory order (alpha, blue, green, red from the high byte down: what getPixelRGBA returns); PNG reading through ImageIO. */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /** A blank (transparent) image of this size. */
    public NativeImage(int widthIn, int heightIn, boolean useCallocIn) {
        this.width = widthIn;
        this.height = heightIn;
        this.pixels = new int[widthIn * heightIn];
    }

    /** read(InputStream): decodes a PNG. */
    public static NativeImage m_85058_(InputStream streamIn) throws IOException {
        BufferedImage image = ImageIO.read(streamIn);
        if (image == null) {
            throw new IOException("Could not load image: not a PNG");
        }
        NativeImage nativeImage = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                nativeImage.pixels[y * image.getWidth() + x] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
            }
        }
        return nativeImage;
    }

    /** getWidth() */
    public int m_84982_() {
        return this.width;
    }

    /** getHeight() */
    public int m_85084_() {
        return this.height;
    }

    /** getPixelRGBA(int, int): the pixel (alpha, blue, green, red from the high byte). */
    public int m_84985_(int xIn, int yIn) {
        return this.allocated()[this.index(xIn, yIn)];
    }

    /** setPixelRGBA(int, int, int) */
    public void m_84988_(int xIn, int yIn, int abgrIn) {
        this.allocated()[this.index(xIn, yIn)] = abgrIn;
    }

    /** copyFrom(NativeImage): copies the other image's pixel memory over this one's, as far as the smaller goes. */
    public void m_85054_(NativeImage otherIn) {
        int[] source = otherIn.allocated();
        System.arraycopy(source, 0, this.allocated(), 0, Math.min(source.length, this.pixels.length));
    }

    /** Frees the pixels; the image is unusable afterwards. */
    public void close() {
        this.pixels = null;
    }

    private int[] allocated() {
        if (this.pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        return this.pixels;
    }

    private int index(int xIn, int yIn) {
        if (xIn < 0 || xIn >= this.width || yIn < 0 || yIn >= this.height) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", xIn, yIn, this.width, this.height));
        }
        return yIn * this.width + xIn;
    }
}
