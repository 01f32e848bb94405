/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real class): only the members SpeedsCore calls.
 * render posts Forge's RenderLivingEvent.Pre (a cancelled event skips the entity), poses the model (head to the look direction), runs each layer, then the name tag, then posts RenderLivingEvent.Post; no GPU, so nothing else is drawn. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** Stand-in only: the model. */
    protected M model;
    /** layers */
    public List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    /** A renderer of this model with this shadow radius. */
    public LivingEntityRenderer(EntityRendererProvider.Context contextIn, M modelIn, float shadowRadiusIn) {
        super(contextIn);
        this.model = modelIn;
        this.f_114477_ = shadowRadiusIn;
    }

    /** getModel() */
    public M m_7200_() {
        return this.model;
    }

    /** addLayer(RenderLayer) */
    public final boolean m_115326_(RenderLayer<T, M> layerIn) {
        return this.f_115291_.add(layerIn);
    }

    /** render: RenderLivingEvent.Pre (cancelled: nothing), the model's pose, the layers, the name tag, RenderLivingEvent.Post. */
    @Override
    public void m_7392_(T entityIn, float entityYawIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entityIn, this, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn))) {
            return;
        }
        poseStackIn.m_85836_();
        float bodyYaw = entityIn.f_20883_;
        float netHeadYaw = entityIn.f_20885_ - bodyYaw;
        float headPitch = entityIn.m_146909_();
        float ageInTicks = entityIn.f_19797_ + partialTickIn;
        this.model.m_6973_(entityIn, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        for (RenderLayer<T, M> layer : List.copyOf(this.f_115291_)) {
            layer.m_6494_(poseStackIn, bufferSourceIn, packedLightIn, entityIn, 0.0F, 0.0F, partialTickIn, ageInTicks, netHeadYaw, headPitch);
        }
        poseStackIn.m_85849_();
        super.m_7392_(entityIn, entityYawIn, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entityIn, this, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn));
    }

    /** scale(entity, PoseStack, partialTick): the entity's size on top of the model's (none by default; found by reflection). */
    protected void m_7546_(T entityIn, PoseStack poseStackIn, float partialTickIn) {
    }
}
