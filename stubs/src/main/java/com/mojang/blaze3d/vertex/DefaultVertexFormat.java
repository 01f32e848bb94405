/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.DefaultVertexFormat (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
