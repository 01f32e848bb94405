/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexBuffer (not the real class): only the members SpeedsCore calls. No GPU: uploading and drawing do nothing. */
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer implements AutoCloseable {
    /** A buffer for this kind of use. */
    public VertexBuffer(Usage usageIn) {
    }

    /** bind() (no GPU: nothing). */
    public void m_85921_() {
    }

    /** unbind() (no GPU: nothing). */
    public static void m_85931_() {
    }

    /** upload(BufferBuilder.RenderedBuffer) (no GPU: nothing). */
    public void m_231221_(BufferBuilder.RenderedBuffer bufferIn) {
    }

    /** drawWithShader(Matrix4f, Matrix4f, ShaderInstance) (no GPU: nothing). */
    public void m_253207_(Matrix4f modelViewIn, Matrix4f projectionIn, ShaderInstance shaderIn) {
    }

    /** Frees the buffer. */
    public void close() {
    }

    public enum Usage {
        DYNAMIC
    }
}
