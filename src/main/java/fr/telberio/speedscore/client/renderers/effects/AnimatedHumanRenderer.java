/*
 * Renders an AnimatedHuman with AnimatedHumanModel and adds armor, held-item and arrow layers.
 * Each render call applies a 0.9375 scale and a small downward offset around the parent render.
 * Before the model is drawn, preRender finds the code* bones and hands them to
 * AnimatedHumanHelper, which drives them from the entity. Each helper call is skipped when any
 * bone it needs is missing.
 */
package fr.telberio.speedscore.client.renderers.effects;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.telberio.speedscore.common.dependencies.geckolib.client.AnimatedHumanHelper;
import fr.telberio.speedscore.client.layers.animated_human.GeoAnimatedHumanArmorLayer;
import fr.telberio.speedscore.client.layers.animated_human.GeoAnimatedHumanArrowLayer;
import fr.telberio.speedscore.client.layers.animated_human.GeoAnimatedHumanItemLayer;
import fr.telberio.speedscore.client.models.effects.AnimatedHumanModel;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AnimatedHumanRenderer extends GeoEntityRenderer<AnimatedHuman> {

    public AnimatedHumanRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new AnimatedHumanModel());
        // Layers are added in this order: armor, then item, then arrow.
        this.addRenderLayer(new GeoAnimatedHumanArmorLayer(this));
        this.addRenderLayer(new GeoAnimatedHumanItemLayer(this));
        this.addRenderLayer(new GeoAnimatedHumanArrowLayer(this));
    }

    @Override
    public void m_7392_(AnimatedHuman entityIn, float entityYawIn, float partialTickIn, PoseStack poseStackIn,
            MultiBufferSource bufferSourceIn, int packedLightIn) {
        // The m_85836_ and m_85849_ calls are paired around the parent render. The two calls
        // between them apply a uniform 0.9375 scale and a -0.01 offset on the y argument, before
        // super draws the entity.
        poseStackIn.m_85836_();
        poseStackIn.m_85841_(0.9375f, 0.9375f, 0.9375f);
        poseStackIn.m_85837_(0D, -0.01D, 0D);
        super.m_7392_(entityIn, entityYawIn, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn);
        poseStackIn.m_85849_();
    }
    
    @Override
    public void preRender(PoseStack poseStackIn, AnimatedHuman animatableIn, BakedGeoModel modelIn,
            MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn,
            int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
        // The parent runs first, so the helper calls below act on the bone state it leaves.
        super.preRender(poseStackIn, animatableIn, modelIn, bufferSourceIn, bufferIn, isReRenderIn, partialTickIn,
                packedLightIn, packedOverlayIn, redIn, greenIn, blueIn, alphaIn);

        // Bones are looked up on the renderer's model. An absent bone becomes null, which disables
        // only the helper calls that need it.
        GeoBone headBone = model.getBone("codeHead").orElse(null);
        GeoBone bodyBone = model.getBone("codeBody").orElse(null);
        GeoBone rightArmBone = model.getBone("codeRightArm").orElse(null);
        GeoBone leftArmBone = model.getBone("codeLeftArm").orElse(null);
        GeoBone rightLegBone = model.getBone("codeRightLeg").orElse(null);
        GeoBone leftLegBone = model.getBone("codeLeftLeg").orElse(null);
        if (headBone != null) AnimatedHumanHelper.applyHeadBoneVanilaAnimation(animatableIn, headBone, partialTickIn);
        if (bodyBone != null) AnimatedHumanHelper.applyBodyBoneVanillaAnimation(animatableIn, bodyBone, partialTickIn);
        // The arms helper also takes the head and body bones, so it runs only when all four are
        // present, even if head and body were already handled above.
        if (rightArmBone != null && leftArmBone != null && headBone != null && bodyBone != null)
            AnimatedHumanHelper.applyArmsBonesVanillaAnimation(animatableIn, rightArmBone, leftArmBone, headBone, bodyBone, partialTickIn);
        if (rightLegBone != null && leftLegBone != null) AnimatedHumanHelper.applyLegsBonesVanillaAnimation(animatableIn, rightLegBone, leftLegBone, partialTickIn);
    }
}
