/* Stand-in for playerAnimator's dev.kosmx.playerAnim.api.layered.IAnimation (not the real class): only the members SpeedsCore calls. An animation of a player model. */
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    /** Whether the animation plays. */
    boolean isActive();
}
