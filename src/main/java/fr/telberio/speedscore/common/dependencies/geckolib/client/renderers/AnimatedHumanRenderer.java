/*
 * Draws AnimatedHuman entities with GeckoLib, adding armor, held-item and arrow layers in the
 * constructor. Each frame the whole model is scaled to 0.9375 and lowered by 0.01 inside its own
 * pose push. Before each model render, six bones are looked up by fixed names and the ones that
 * are found are passed to the matching AnimatedHumanHelper routines. A missing bone only skips the
 * helpers that need it.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.telberio.speedscore.common.dependencies.geckolib.client.AnimatedHumanHelper;
import fr.telberio.speedscore.common.dependencies.geckolib.client.layers.GeoAnimatedHumanArmorLayer;
import fr.telberio.speedscore.common.dependencies.geckolib.client.layers.GeoAnimatedHumanArrowLayer;
import fr.telberio.speedscore.common.dependencies.geckolib.client.layers.GeoAnimatedHumanItemLayer;
import fr.telberio.speedscore.common.dependencies.geckolib.client.models.GeoAnimatedHumanModel;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AnimatedHumanRenderer<T extends AnimatedHuman> extends GeoEntityRenderer<T> {

    public AnimatedHumanRenderer(EntityRendererProvider.Context renderManagerIn) {
        // Without an explicit model, this uses GeoAnimatedHumanModel.
        this(renderManagerIn, new GeoAnimatedHumanModel());
    }

    public AnimatedHumanRenderer(EntityRendererProvider.Context renderManagerIn, GeoModel<T> modelIn) {
        super(renderManagerIn, modelIn);
        this.addRenderLayer(new GeoAnimatedHumanArmorLayer<>(this));
        this.addRenderLayer(new GeoAnimatedHumanItemLayer<>(this));
        this.addRenderLayer(new GeoAnimatedHumanArrowLayer<>(this));
    }

    @Override
    public void m_7392_(T entityIn, float entityYawIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
        // The push/pop pair keeps the scale and offset from leaking into the caller's pose stack
        // after super returns.
        poseStackIn.m_85836_();
        // 0.9375 is 15/16, so a model built 32 units tall draws as 30.
        poseStackIn.m_85841_(0.9375F, 0.9375F, 0.9375F);
        poseStackIn.m_85837_(0.0, -0.01, 0.0);
        super.m_7392_(entityIn, entityYawIn, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn);
        poseStackIn.m_85849_();
    }

    @Override
    public void preRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel modelIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
        // Runs the base preRender first; the helpers then adjust the bones of this.model.
        super.preRender(poseStackIn, animatableIn, modelIn, bufferSourceIn, bufferIn, isReRenderIn, partialTickIn, packedLightIn, packedOverlayIn, redIn, greenIn, blueIn, alphaIn);
        // orElse(null) turns a bone absent from the model into a skipped step instead of an
        // exception.
        GeoBone headBone = this.model.getBone("codeHead").orElse(null);
        GeoBone bodyBone = this.model.getBone("codeBody").orElse(null);
        GeoBone rightArmBone = this.model.getBone("codeRightArm").orElse(null);
        GeoBone leftArmBone = this.model.getBone("codeLeftArm").orElse(null);
        GeoBone rightLegBone = this.model.getBone("codeRightLeg").orElse(null);
        GeoBone leftLegBone = this.model.getBone("codeLeftLeg").orElse(null);

        if (headBone != null) {
            AnimatedHumanHelper.applyHeadBoneVanilaAnimation(animatableIn, headBone, partialTickIn);
        }
        if (bodyBone != null) {
            AnimatedHumanHelper.applyBodyBoneVanillaAnimation(animatableIn, bodyBone, partialTickIn);
        }
        // The arm helper also needs the head and body bones, so it is skipped if any one of these
        // four is missing.
        if (rightArmBone != null && leftArmBone != null && headBone != null && bodyBone != null) {
            AnimatedHumanHelper.applyArmsBonesVanillaAnimation(animatableIn, rightArmBone, leftArmBone, headBone, bodyBone, partialTickIn);
        }
        if (rightLegBone != null && leftLegBone != null) {
            AnimatedHumanHelper.applyLegsBonesVanillaAnimation(animatableIn, rightLegBone, leftLegBone, partialTickIn);
        }
    }
}
