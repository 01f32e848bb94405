/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexFormat (not the real class): only the members SpeedsCore calls. A named vertex layout. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    /** Stand-in only: a layout with this name. */
    public VertexFormat(String nameIn) {
        this.name = nameIn;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public enum Mode {
        QUADS
    }
}
