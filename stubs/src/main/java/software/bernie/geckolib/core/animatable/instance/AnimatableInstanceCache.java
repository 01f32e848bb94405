/* Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
