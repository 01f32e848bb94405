/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController (not the real class): only the members SpeedsCore calls.
 * Keeps its current animation, its queue of stages and its state. Each process (one per rendered frame) asks the state handler, then moves one step:
 * a set animation transitions (TRANSITIONING), starts (RUNNING, the next queued stage), and once its length has passed loops or goes to the next stage,
 * or stops (STOPPED, the last animation stays current). No bones are moved (no animation files). A triggered animation plays instead of the handler's until it ends. */
package software.bernie.geckolib.core.animation;

import java.util.LinkedList;
import java.util.Queue;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Queue<AnimationProcessor.QueuedAnimation> animationQueue = new LinkedList<>();
    private AnimationProcessor.QueuedAnimation currentAnimation;
    private RawAnimation currentRawAnimation;
    private RawAnimation triggeredAnimation;
    private State animationState = State.STOPPED;
    private double tickOffset;
    private boolean shouldResetTick;

    /** A controller of this animatable with a name, a transition time in ticks and the handler that picks the animation. */
    public AnimationController(T animatableIn, String nameIn, int transitionTickTimeIn, AnimationStateHandler<T> stateHandlerIn) {
        this.name = nameIn;
        this.transitionLength = transitionTickTimeIn;
        this.stateHandler = stateHandlerIn;
    }

    /** The controller's name. */
    public String getName() {
        return this.name;
    }

    /** The playback state. */
    public State getAnimationState() {
        return this.animationState;
    }

    /** The animation playing (or the last one played), or null. */
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return this.currentAnimation;
    }

    /** Plays this animation unless it is the one already set: its stages are queued and the controller transitions to the first; null or empty stops the controller. */
    public void setAnimation(RawAnimation animationIn) {
        if (animationIn == null || animationIn.getAnimationStages().isEmpty()) {
            this.stop();
            return;
        }
        if (animationIn.equals(this.currentRawAnimation)) {
            return;
        }
        this.animationQueue.clear();
        for (RawAnimation.Stage stage : animationIn.getAnimationStages()) {
            this.animationQueue.add(new AnimationProcessor.QueuedAnimation(new Animation(stage.animationName(), 0.0), stage.loopType()));
        }
        this.currentRawAnimation = animationIn;
        this.shouldResetTick = true;
        this.animationState = State.TRANSITIONING;
    }

    /** Stops the controller. */
    public void stop() {
        this.animationState = State.STOPPED;
    }

    /** Stand-in only (GeckoLib's process): one frame at this tick (ticks plus partial tick): asks the handler (unless a triggered animation plays), then moves one step. */
    public void process(AnimationState<T> stateIn, double tickIn) {
        stateIn.withController(this);
        if (this.triggeredAnimation == null && (this.stateHandler.handle(stateIn) == PlayState.STOP || this.currentAnimation == null && this.animationQueue.isEmpty())) {
            this.animationState = State.STOPPED;
            return;
        }
        if (this.shouldResetTick) {
            this.tickOffset = tickIn;
            this.shouldResetTick = false;
        }
        double adjustedTick = tickIn - this.tickOffset;
        if (this.animationState == State.TRANSITIONING) {
            if (adjustedTick >= this.transitionLength) {
                this.startNext(tickIn);
            }
        } else if (this.animationState == State.RUNNING && adjustedTick >= this.currentAnimation.animation().length()) {
            if (this.currentAnimation.loopType().shouldPlayAgain(this)) {
                this.tickOffset = tickIn;
            } else {
                this.startNext(tickIn);
            }
        }
    }

    private void startNext(double tickIn) {
        AnimationProcessor.QueuedAnimation next = this.animationQueue.poll();
        if (next == null) {
            this.animationState = State.STOPPED;
            this.triggeredAnimation = null;
            return;
        }
        this.currentAnimation = next;
        this.animationState = State.RUNNING;
        this.tickOffset = tickIn;
    }

    public interface AnimationStateHandler<A extends software.bernie.geckolib.animatable.GeoAnimatable> {
        /** Picks the animation for this frame (through the state's setAnimation) and says whether to go on. */
        PlayState handle(AnimationState<A> stateIn);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        STOPPED
    }
}
