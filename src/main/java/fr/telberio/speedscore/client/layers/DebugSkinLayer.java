/*
 * Draws a debug texture over humanoid entities, and over the local player's first-person arm, when
 * either of the entity's two m_21206_/m_21205_ stacks holds Items.f_42751_. The third-person path
 * draws the model passed to the constructor. The first-person paths draw arm and sleeve parts
 * taken from the local player's renderer model. Through FirstPersonAndBlockingLayer,
 * canRenderLayer also drives shouldCancelVanillaRenderingPostEvent, so this layer replaces the
 * vanilla hand render whenever it can render.
 */
package fr.telberio.speedscore.client.layers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DebugSkinLayer extends RenderLayer<LivingEntity, HumanoidModel<LivingEntity>> implements FirstPersonAndBlockingLayer {

    /**
     * The same texture is used for the body overlay and for both first-person arm paths.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
            "speedscore",
            "textures/entity/debug_layer.png"
    );

    /**
     * A separate model given by the caller, rather than the parent renderer's model, is what gets
     * drawn over the entity.
     */
    private final HumanoidModel<LivingEntity> model;

    public DebugSkinLayer(RenderLayerParent<LivingEntity, HumanoidModel<LivingEntity>> rendererIn,
                          HumanoidModel<LivingEntity> modelIn) {
        super(rendererIn);
        this.model = modelIn;
    }

    /**
     * Render the debug layer on the entities.
     * @param poseStackIn PoseStack.
     * @param bufferIn BufferSource.
     * @param packedLightIn Packed Light.
     * @param livingEntityIn Living Entity.
     * @param limbSwingIn Limb Swing.
     * @param limbSwingAmountIn Limb Swing Amount.
     * @param partialTickIn Partial Tick.
     * @param ageInTicksIn Age In Ticks.
     * @param netHeadYawIn Head Yaw.
     * @param headPitchIn Head Pitch.
     */
    @Override
    public void m_6494_(PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, LivingEntity livingEntityIn, float limbSwingIn, float limbSwingAmountIn, float partialTickIn, float ageInTicksIn, float netHeadYawIn, float headPitchIn) {
        // Returns without drawing anything unless one of the two stacks holds the item. The
        // overlay is drawn at full color with the default overlay value.
        if ((livingEntityIn.m_21206_().m_41720_() == Items.f_42751_)
                || livingEntityIn.m_21205_().m_41720_() == Items.f_42751_) {
            VertexConsumer vertexConsumer = bufferIn.m_6299_(RenderType.m_110473_(TEXTURE));
            this.model.m_7695_(poseStackIn, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean shouldCancelVanillaRenderingPostEvent(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn) {
        // The interface default for shouldDoVanillaRenderingDuringEvent returns this same value,
        // so both answers always agree.
        return canRenderLayer(playerIn, renderedHandIn, itemStackIn);
    }

    @Override
    public boolean canRenderLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn) {
        // Besides the held item, the stack being rendered for this hand must pass m_41619_. For
        // example, holding the item in one hand passes for the hand whose rendered stack passes
        // m_41619_, but fails for the hand drawing the other stack.
        return ((playerIn.m_21206_().m_41720_() == Items.f_42751_)
                || playerIn.m_21205_().m_41720_() == Items.f_42751_)
                && itemStackIn.m_41619_();
    }

    @Override
    public void renderArmLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, float equipProgressIn, float swingProgressIn, float partialTicksIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        AbstractClientPlayer abstractClientPlayer = minecraft.f_91074_;
        // Any arm other than LEFT counts as right-handed. handSideFactor then mirrors every x
        // offset and angle, for example 45 becomes -45 for a left-handed player.
        boolean isRightHanded = playerIn.m_5737_() != HumanoidArm.LEFT;
        float handSideFactor = isRightHanded ? 1.0F : -1.0F;
        float swingProgressSqrt = Mth.m_14116_(swingProgressIn);
        float swingXOffset = -0.3F * Mth.m_14031_(swingProgressSqrt * (float)Math.PI);
        float swingYOffset = 0.4F * Mth.m_14031_(swingProgressSqrt * ((float)Math.PI * 2F));
        float swingZOffset = -0.4F * Mth.m_14031_(swingProgressIn * (float)Math.PI);
        poseStackIn.m_85836_();
        // Before the swing offsets are added, the arm is placed at x = ±0.64, y = -0.6 - 0.6 *
        // equipProgress and z = -0.72. For example, an equip progress of 1 lowers y to -1.2.
        poseStackIn.m_85837_(handSideFactor * (swingXOffset + 0.64000005F), swingYOffset + -0.6F + equipProgressIn * -0.6F, swingZOffset + -0.71999997F);
        poseStackIn.m_252781_(Axis.f_252436_.m_252977_(handSideFactor * 45.0F));
        // One rotation factor is built from the squared swing progress and the other from its
        // square root, so the two rotations change at different rates over one swing.
        float swingZRotationFactor = Mth.m_14031_(swingProgressIn * swingProgressIn * (float)Math.PI);
        float swingYRotationFactor = Mth.m_14031_(swingProgressSqrt * (float)Math.PI);
        poseStackIn.m_252781_(Axis.f_252436_.m_252977_(handSideFactor * swingYRotationFactor * 70.0F));
        poseStackIn.m_252781_(Axis.f_252403_.m_252977_(handSideFactor * swingZRotationFactor * -20.0F));
        RenderSystem.setShaderTexture(0, abstractClientPlayer.m_108560_());
        // These fixed translations and rotations move the pose from hand space to where the arm
        // model is drawn.
        poseStackIn.m_85837_(handSideFactor * -1.0F, 3.6F, 3.5D);
        poseStackIn.m_252781_(Axis.f_252403_.m_252977_(handSideFactor * 120.0F));
        poseStackIn.m_252781_(Axis.f_252529_.m_252977_(200.0F));
        poseStackIn.m_252781_(Axis.f_252436_.m_252977_(handSideFactor * -135.0F));
        poseStackIn.m_85837_(handSideFactor * 5.6F, 0.0D, 0.0D);
        // The cast assumes the dispatcher returns a PlayerRenderer for the local player, and
        // throws ClassCastException otherwise.
        PlayerRenderer playerRenderer = (PlayerRenderer) minecraft.m_91290_().m_114382_(abstractClientPlayer);
        PlayerModel<AbstractClientPlayer> playerModel = (PlayerModel<AbstractClientPlayer>) playerRenderer.m_7200_();
        // Right-handed players get f_102811_/f_103375_ here, while the blocking path picks the
        // opposite pair.
        ModelPart renderedArm = isRightHanded ? playerModel.f_102811_ : playerModel.f_102812_;
        ModelPart renderedSleeve = isRightHanded ? playerModel.f_103375_ : playerModel.f_103374_;
        // The renderer's model is shared, so these fields can still hold values from the last
        // entity drawn. They are reset, and m_6973_ is called with zero animation inputs, before
        // the arm is drawn.
        playerModel.f_102608_ = 0.0F;
        playerModel.f_102817_ = false;
        playerModel.f_102818_ = 0.0F;
        playerModel.m_6973_(playerIn, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        // Arm and sleeve both use the debug texture, each through its own buffer request.
        renderedArm.m_104301_(poseStackIn, bufferIn.m_6299_(RenderType.m_110473_(TEXTURE)), packedLightIn, OverlayTexture.f_118083_);
        renderedSleeve.m_104301_(poseStackIn, bufferIn.m_6299_(RenderType.m_110473_(TEXTURE)), packedLightIn, OverlayTexture.f_118083_);
        // Pops the pose pushed at the start, so the caller's PoseStack is returned unchanged.
        poseStackIn.m_85849_();
    }

    /**
     * Draws the opposite arm pair to renderArmLayer with the caller's pose as it stands. Nothing
     * is pushed or transformed here, and no model fields are reset.
     */
    @Override
    public void renderBlockingArmLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, float equipProgressIn, float swingProgressIn, float partialTicksIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean isRightHanded = playerIn.m_5737_() != HumanoidArm.LEFT;
        // Makes the same PlayerRenderer cast assumption as renderArmLayer, but looks up playerIn
        // instead of the client player field.
        PlayerRenderer playerRenderer = (PlayerRenderer) minecraft.m_91290_().m_114382_(playerIn);
        PlayerModel<AbstractClientPlayer> playerModel = (PlayerModel<AbstractClientPlayer>) playerRenderer.m_7200_();
        ModelPart renderedArm = isRightHanded ? playerModel.f_102812_ : playerModel.f_102811_;
        ModelPart renderedSleeve = isRightHanded ? playerModel.f_103374_ : playerModel.f_103375_;
        renderedArm.m_104301_(poseStackIn, bufferIn.m_6299_(RenderType.m_110473_(TEXTURE)), packedLightIn, OverlayTexture.f_118083_);
        renderedSleeve.m_104301_(poseStackIn, bufferIn.m_6299_(RenderType.m_110473_(TEXTURE)), packedLightIn, OverlayTexture.f_118083_);
    }

}
