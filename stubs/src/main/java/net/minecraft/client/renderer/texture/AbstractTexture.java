/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture (not the real class): only the members SpeedsCore calls. A texture; no GPU, so nothing is uploaded. */
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    /** Frees the texture. */
    public void close() {
    }
}
