/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.RawAnimation (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.animation;

public class RawAnimation {
}
