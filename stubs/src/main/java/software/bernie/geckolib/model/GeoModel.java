/* Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel (not the real class): only the members SpeedsCore calls.
 * A model names its geo, texture and animation files; with no files here, its bones are those of its animation processor (made when first asked for). handleAnimations processes the instance's controllers for a frame, then setCustomAnimations. */
package software.bernie.geckolib.model;

import java.util.Optional;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private final BakedGeoModel bakedModel = new BakedGeoModel(this.processor);

    /** The geo model file. */
    public abstract ResourceLocation getModelResource(T animatableIn);

    /** The texture. */
    public abstract ResourceLocation getTextureResource(T animatableIn);

    /** The animation file. */
    public abstract ResourceLocation getAnimationResource(T animatableIn);

    /** The baked model of a geo file (its bones). */
    public BakedGeoModel getBakedModel(ResourceLocation locationIn) {
        return this.bakedModel;
    }

    /** The bone of this name. */
    public Optional<GeoBone> getBone(String nameIn) {
        return this.bakedModel.getBone(nameIn);
    }

    /** The processor holding the bones. */
    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    /** The render type for the texture. */
    public RenderType getRenderType(T animatableIn, ResourceLocation textureIn) {
        return RenderType.m_110473_(textureIn);
    }

    /** One frame of animation: the Molang queries, every controller of the instance, then setCustomAnimations; nothing when the instance was already animated at this time (a second render in the same frame). */
    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatableIn, long instanceIdIn, AnimationState<T> animationStateIn) {
        double animationTick = animatableIn.getTick(animatableIn) + animationStateIn.getPartialTick();
        AnimatableManager<T> manager = animatableIn.getAnimatableInstanceCache().getManagerForId(instanceIdIn);
        if (manager.getLastUpdateTime() == animationTick) {
            return;
        }
        manager.updatedAt(animationTick);
        this.applyMolangQueries(animatableIn, animationTick);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationStateIn, animationTick);
        }
        this.setCustomAnimations(animatableIn, instanceIdIn, animationStateIn);
    }

    /** Sets the Molang queries for the frame. */
    public void applyMolangQueries(T animatableIn, double animationTimeIn) {
    }

    /** Bone changes made by code after the animations. */
    public void setCustomAnimations(T animatableIn, long instanceIdIn, AnimationState<T> animationStateIn) {
    }
}
