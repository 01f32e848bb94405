/* Stand-in for playerAnimator's dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer (not the real class): only the members SpeedsCore calls. */
package dev.kosmx.playerAnim.api.layered;

public class KeyframeAnimationPlayer implements IAnimation {
}
