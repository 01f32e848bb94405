/* Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache (not the real class): only the members SpeedsCore calls. The animation managers of an animatable, by instance id. */
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    /** The animatable cached for. */
    protected final software.bernie.geckolib.animatable.GeoAnimatable animatable;

    /** A cache for this animatable. */
    public AnimatableInstanceCache(software.bernie.geckolib.animatable.GeoAnimatable animatableIn) {
        this.animatable = animatableIn;
    }

    /** The manager of one instance (created with its controllers the first time). */
    public abstract <T extends software.bernie.geckolib.animatable.GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueIdIn);
}
