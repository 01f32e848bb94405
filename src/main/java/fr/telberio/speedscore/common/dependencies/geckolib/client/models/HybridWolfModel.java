/*
 * Model for the hybrid wolf transformation, with fixed geometry and animation files and a texture
 * that cycles through four frames. It relies on AbstractTransformationModel's frame logic. It also
 * hides the two item bones on every animation pass.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.models;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.HybridWolfEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;

public class HybridWolfModel extends AbstractTransformationModel<HybridWolfEntity> {

    public static ResourceLocation TEXTURE_0 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_0.png");
    public static ResourceLocation TEXTURE_1 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_1.png");
    public static ResourceLocation TEXTURE_2 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_2.png");
    public static ResourceLocation TEXTURE_3 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_3.png");
    /**
     * The array order sets the display order, and the array length must equal getFrameCount(), or
     * getCurrentFrame could return an index beyond the array.
     */
    public static ResourceLocation[] TEXTURES = new ResourceLocation[]{TEXTURE_0, TEXTURE_1, TEXTURE_2, TEXTURE_3};
    public static ResourceLocation MODEL = new ResourceLocation("speedscore", "geo/transformation_entity/hybrid_wolf.geo.json");
    public static ResourceLocation ANIMATIONS = new ResourceLocation("speedscore", "animations/transformation_entity/hybrid_wolf.animation.json");

    @Override
    public ResourceLocation getTexture(HybridWolfEntity transformationEntityIn) {
        // With interval 1 and count 4, the texture advances every time the scaled time value gains
        // one whole unit. For example, a scaled value of 7 shows TEXTURE_3 (7 % 4 = 3), and a
        // value of 8 shows TEXTURE_0.
        return TEXTURES[getCurrentFrame()];
    }

    @Override
    protected int getFrameInterval() {
        return 1;
    }

    @Override
    public int getFrameCount() {
        return 4;
    }

    @Override
    public ResourceLocation getModel(HybridWolfEntity transformationEntityIn) {
        return MODEL;
    }

    @Override
    public ResourceLocation getAnimation(HybridWolfEntity transformationEntityIn) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(HybridWolfEntity animatableIn, long instanceIdIn, AnimationState<HybridWolfEntity> animationStateIn) {
        super.setCustomAnimations(animatableIn, instanceIdIn, animationStateIn);
        // The item bones are hidden after the parent applies its animations, so no animation can
        // make them visible again.
        this.getAnimationProcessor().getBone("RightItem").setHidden(true);
        this.getAnimationProcessor().getBone("LeftItem").setHidden(true);
    }
}
