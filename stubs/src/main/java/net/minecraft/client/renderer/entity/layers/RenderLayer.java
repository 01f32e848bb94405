/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.RenderLayer (not the real class): only the members SpeedsCore calls. An extra pass of a living entity renderer. */
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
    private final RenderLayerParent<T, M> renderer;

    /** A layer of this renderer. */
    public RenderLayer(RenderLayerParent<T, M> rendererIn) {
        this.renderer = rendererIn;
    }

    /** render(PoseStack, MultiBufferSource, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch) */
    public abstract void m_6494_(PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn, T entityIn, float limbSwingIn, float limbSwingAmountIn, float partialTickIn, float ageInTicksIn, float netHeadYawIn, float headPitchIn);
}
