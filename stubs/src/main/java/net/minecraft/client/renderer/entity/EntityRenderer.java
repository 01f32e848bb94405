/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (not the real class): only the members SpeedsCore calls. Renders an entity type (no GPU: render only shows the name tag when shouldShowName says, and that draws nothing). */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius */
    public float f_114477_;
    private final Font font;

    /** A renderer made in this context. */
    protected EntityRenderer(EntityRendererProvider.Context contextIn) {
        this.f_114476_ = contextIn.getEntityRenderDispatcher();
        this.font = contextIn.getFont();
    }

    /** shouldRender(entity, frustum, camX, camY, camZ): every entity is in view here. */
    public boolean m_5523_(T entityIn, Frustum frustumIn, double cameraXIn, double cameraYIn, double cameraZIn) {
        return true;
    }

    /** getRenderOffset(entity, partialTick): none. */
    public Vec3 m_7860_(T entityIn, float partialTickIn) {
        return Vec3.f_82478_;
    }

    /** render(entity, yaw, partialTick, PoseStack, MultiBufferSource, light): the name tag when shouldShowName. */
    public void m_7392_(T entityIn, float entityYawIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
        if (this.m_6512_(entityIn)) {
            this.m_7649_(entityIn, entityIn.m_5446_(), poseStackIn, bufferSourceIn, packedLightIn);
        }
    }

    /** shouldShowName(entity): no name tags unless a renderer says so. */
    public boolean m_6512_(T entityIn) {
        return false;
    }

    /** renderNameTag(entity, name, PoseStack, MultiBufferSource, light) (no GPU: nothing). */
    protected void m_7649_(T entityIn, Component displayNameIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
    }

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entityIn);

    /** getPackedLightCoords(entity, partialTick): full block and sky light (there is no light engine). */
    public final int m_114505_(T entityIn, float partialTickIn) {
        return 15 << 4 | 15 << 20;
    }

    /** getFont() */
    public Font m_114481_() {
        return this.font;
    }
}
