/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexBuffer (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class VertexBuffer implements AutoCloseable {
    public void close() {
    }
    public enum Usage {
    }
}
