/* Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache (not the real class): one manager whatever the id (an entity is its own instance). */
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class SingletonAnimatableInstanceCache extends AnimatableInstanceCache {
    private AnimatableManager<?> manager;

    /** The cache of an animatable that is its own instance. */
    public SingletonAnimatableInstanceCache(software.bernie.geckolib.animatable.GeoAnimatable animatableIn) {
        super(animatableIn);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends software.bernie.geckolib.animatable.GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueIdIn) {
        if (this.manager == null) {
            this.manager = new AnimatableManager<>(this.animatable);
        }
        return (AnimatableManager<T>) this.manager;
    }
}
