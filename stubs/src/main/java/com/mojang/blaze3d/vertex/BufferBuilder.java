/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class BufferBuilder extends DefaultedVertexConsumer {
    public static class RenderedBuffer {
    }
}
