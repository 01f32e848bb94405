/* Stand-in for GeckoLib's software.bernie.geckolib.core.object.PlayState (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.object;

public enum PlayState {
}
