/* Stand-in for Minecraft's com.mojang.blaze3d.vertex.DefaultedVertexConsumer (not the real class): only the members SpeedsCore calls. */
package com.mojang.blaze3d.vertex;

public abstract class DefaultedVertexConsumer implements VertexConsumer {
}
