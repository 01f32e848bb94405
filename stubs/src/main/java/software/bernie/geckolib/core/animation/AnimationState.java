/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationState (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.animation;

public class AnimationState<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
}
