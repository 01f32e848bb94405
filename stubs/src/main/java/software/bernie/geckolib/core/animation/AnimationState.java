/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationState (not the real class): only the members SpeedsCore calls. What a state handler is told about the frame: the partial tick and the controller asking. */
package software.bernie.geckolib.core.animation;

public class AnimationState<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    private final float partialTick;
    private AnimationController<T> controller;

    /** The state of a frame at this partial tick. */
    public AnimationState(float partialTickIn) {
        this.partialTick = partialTickIn;
    }

    /** The fraction of a tick since the last tick. */
    public float getPartialTick() {
        return this.partialTick;
    }

    /** The controller being processed. */
    public AnimationController<T> getController() {
        return this.controller;
    }

    /** Sets the controller being processed. */
    public AnimationState<T> withController(AnimationController<T> controllerIn) {
        this.controller = controllerIn;
        return this;
    }

    /** Sets the controller's animation. */
    public void setAnimation(RawAnimation animationIn) {
        this.controller.setAnimation(animationIn);
    }
}
