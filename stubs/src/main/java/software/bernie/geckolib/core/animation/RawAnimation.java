/* Stand-in for GeckoLib's software.bernie.geckolib.core.animation.RawAnimation (not the real class): only the members SpeedsCore calls. A list of stages (animation name, loop type) built with begin().then(...); equal when the stages are. */
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    /** begin(): an empty animation to add stages to. */
    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** then(name, loopType): adds a stage. */
    public RawAnimation then(String animationNameIn, Animation.LoopType loopTypeIn) {
        this.animationList.add(new Stage(animationNameIn, loopTypeIn));
        return this;
    }

    /** thenLoop(name): adds a looping stage. */
    public RawAnimation thenLoop(String animationNameIn) {
        return this.then(animationNameIn, Animation.LoopType.LOOP);
    }

    /** getAnimationStages(): the stages in order. */
    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof RawAnimation other && this.animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    @Override
    public String toString() {
        return this.animationList.toString();
    }

    /** One stage: an animation name and how it loops. */
    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
