/* Stand-in for GeckoLib's software.bernie.geckolib.util.GeckoLibUtil (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;

public class GeckoLibUtil {
    /** createInstanceCache(GeoAnimatable): the cache of an entity (one instance: itself). */
    public static AnimatableInstanceCache createInstanceCache(software.bernie.geckolib.animatable.GeoAnimatable animatableIn) {
        return new SingletonAnimatableInstanceCache(animatableIn);
    }
}
