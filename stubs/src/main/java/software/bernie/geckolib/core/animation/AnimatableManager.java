/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimatableManager (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.animation;

public class AnimatableManager<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    public static class ControllerRegistrar {
    }
}
