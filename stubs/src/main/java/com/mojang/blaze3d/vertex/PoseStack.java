/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static class Pose {
    }
}
