/* Stand-in for Minecraft's net.minecraft.client.model.Model (not the real class): only the members SpeedsCore calls. A model drawn into a vertex consumer (no GPU: nothing is drawn). */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public abstract class Model {
    /** renderToBuffer(PoseStack, VertexConsumer, light, overlay, red, green, blue, alpha) */
    public abstract void m_7695_(PoseStack poseStackIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn);
}
