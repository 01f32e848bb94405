/* Stand-in for Forge's net.minecraftforge.client.event.RenderLivingEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus around the rendering of a living entity. */
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class RenderLivingEvent<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends net.minecraftforge.eventbus.api.Event {
    private final LivingEntity entity;
    private final LivingEntityRenderer<T, M> renderer;
    private final float partialTick;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    /**
     * @param entityIn            the entity rendered
     * @param rendererIn          its renderer
     * @param partialTickIn       the part of the tick passed
     * @param poseStackIn         the pose stack
     * @param multiBufferSourceIn the buffers drawn into
     * @param packedLightIn       the light at the entity
     */
    public RenderLivingEvent(LivingEntity entityIn, LivingEntityRenderer<T, M> rendererIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource multiBufferSourceIn, int packedLightIn) {
        this.entity = entityIn;
        this.renderer = rendererIn;
        this.partialTick = partialTickIn;
        this.poseStack = poseStackIn;
        this.multiBufferSource = multiBufferSourceIn;
        this.packedLight = packedLightIn;
    }

    /**
     * The entity rendered.
     */
    public LivingEntity getEntity() {
        return entity;
    }

    /**
     * Its renderer.
     */
    public LivingEntityRenderer<T, M> getRenderer() {
        return renderer;
    }

    /**
     * The part of the tick passed.
     */
    public float getPartialTick() {
        return partialTick;
    }

    /**
     * The pose stack.
     */
    public PoseStack getPoseStack() {
        return poseStack;
    }

    /**
     * The buffers drawn into.
     */
    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    /**
     * The light at the entity.
     */
    public int getPackedLight() {
        return packedLight;
    }

    /**
     * Posted before a living entity is rendered; cancelling skips its rendering.
     */
    @Cancelable
    public static class Pre<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends RenderLivingEvent<T, M> {
        /**
         * @param entityIn            the entity rendered
         * @param rendererIn          its renderer
         * @param partialTickIn       the part of the tick passed
         * @param poseStackIn         the pose stack
         * @param multiBufferSourceIn the buffers drawn into
         * @param packedLightIn       the light at the entity
         */
        public Pre(LivingEntity entityIn, LivingEntityRenderer<T, M> rendererIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource multiBufferSourceIn, int packedLightIn) {
            super(entityIn, rendererIn, partialTickIn, poseStackIn, multiBufferSourceIn, packedLightIn);
        }
    }

    /**
     * Posted after a living entity is rendered (not when its Pre event was cancelled).
     */
    public static class Post<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends RenderLivingEvent<T, M> {
        /**
         * @param entityIn            the entity rendered
         * @param rendererIn          its renderer
         * @param partialTickIn       the part of the tick passed
         * @param poseStackIn         the pose stack
         * @param multiBufferSourceIn the buffers drawn into
         * @param packedLightIn       the light at the entity
         */
        public Post(LivingEntity entityIn, LivingEntityRenderer<T, M> rendererIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource multiBufferSourceIn, int packedLightIn) {
            super(entityIn, rendererIn, partialTickIn, poseStackIn, multiBufferSourceIn, packedLightIn);
        }
    }
}
