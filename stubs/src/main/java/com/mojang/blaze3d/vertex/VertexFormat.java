/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexFormat (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
    }
}
