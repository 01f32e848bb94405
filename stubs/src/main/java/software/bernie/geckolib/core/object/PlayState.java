/* Stand-in for GeckoLib's software.bernie.geckolib.core.object.PlayState (not the real class): only the members SpeedsCore calls. What an animation state handler answers. */
package software.bernie.geckolib.core.object;

public enum PlayState {
    /** Keep animating. */
    CONTINUE,
    /** Stop the controller. */
    STOP
}
