/*
 * Hybrid wolf transformation model that cycles through four textures over time. It uses one fixed
 * geometry and one animation file, and hides the two item bones on each animation update.
 */
package fr.telberio.speedscore.client.models.transformations;

import fr.telberio.speedscore.common.entities.transformations.HybridWolfEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;

public class HybridWolfModel extends AbstractTransformationModel<HybridWolfEntity>{
    public static ResourceLocation TEXTURE_0 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_0.png");
    public static ResourceLocation TEXTURE_1 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_1.png");
    public static ResourceLocation TEXTURE_2 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_2.png");
    public static ResourceLocation TEXTURE_3 = new ResourceLocation("speedscore", "textures/entity/transformation_entity/hybrid_wolf_3.png");
    /**
     * Indexed by getCurrentFrame, so its length must stay equal to getFrameCount or the lookup
     * goes out of bounds.
     */
    public static ResourceLocation[] TEXTURES = {TEXTURE_0, TEXTURE_1, TEXTURE_2, TEXTURE_3};

    public static ResourceLocation MODEL = new ResourceLocation("speedscore", "geo/transformation_entity/hybrid_wolf.geo.json");
    public static ResourceLocation ANIMATIONS = new ResourceLocation("speedscore", "animations/transformation_entity/hybrid_wolf.animation.json");
    
    @Override
    public ResourceLocation getTexture(HybridWolfEntity transformationEntityIn) {
        // With an interval of 1 and a count of 4, the frame is tick % 4. So tick 65 picks
        // TEXTURE_1, and tick 66 picks TEXTURE_2.
        return TEXTURES[getCurrentFrame()];
    }

    @Override
    protected int getFrameInterval() {
        return 1; //num of tick between frame
    }

    @Override
    public int getFrameCount() {
        return 4; //4 textures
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
        // The parent hook runs first, and the item bones are then hidden again on every call, so
        // nothing in the animation can leave them shown.
        super.setCustomAnimations(animatableIn, instanceIdIn, animationStateIn);
        // to hide the item bones
        getAnimationProcessor().getBone("RightItem").setHidden(true);
        getAnimationProcessor().getBone("LeftItem").setHidden(true);
    }
}
