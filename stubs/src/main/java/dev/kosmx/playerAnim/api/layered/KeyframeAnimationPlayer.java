/* Stand-in for playerAnimator's dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer (not the real class): only the members SpeedsCore calls. Plays a keyframe animation (no keyframes here: it plays until stopped). */
package dev.kosmx.playerAnim.api.layered;

public class KeyframeAnimationPlayer implements IAnimation {
    /** Whether the animation plays (always, with no keyframes to end). */
    public boolean isActive() {
        return true;
    }
}
