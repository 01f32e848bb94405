/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.animation;

public class AnimationController<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    public interface AnimationStateHandler<A extends software.bernie.geckolib.animatable.GeoAnimatable> {
    }
    public enum State {
    }
}
