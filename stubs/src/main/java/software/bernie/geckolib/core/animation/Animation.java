/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.Animation (not the real class): only the members SpeedsCore calls.
 * One baked animation: its name and its length in ticks. There are no animation files here, so every animation is 0 ticks long: a controller finishes it on the frame after it starts. */
package software.bernie.geckolib.core.animation;

public class Animation {
    private final String name;
    private final double length;

    /** Stand-in only: an animation of this name and length (ticks). */
    public Animation(String nameIn, double lengthIn) {
        this.name = nameIn;
        this.length = lengthIn;
    }

    /** The animation's name. */
    public String name() {
        return this.name;
    }

    /** Stand-in only: the length in ticks. */
    public double length() {
        return this.length;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public interface LoopType {
        /** Plays once, then the controller moves on (or stops). */
        LoopType PLAY_ONCE = controllerIn -> false;
        /** Plays again and again. */
        LoopType LOOP = controllerIn -> true;

        /** Stand-in only (GeckoLib's shouldPlayAgain): whether the finished animation starts over. */
        boolean shouldPlayAgain(AnimationController<?> controllerIn);
    }
}
