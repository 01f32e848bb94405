/* Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoAnimatable (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    /** Adds the animation controllers. */
    void registerControllers(AnimatableManager.ControllerRegistrar controllersIn);

    /** The cache holding the animation managers. */
    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock in ticks for an instance. */
    double getTick(Object objectIn);
}
