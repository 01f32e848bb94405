/* Stand-in for playerAnimator's dev.kosmx.playerAnim.api.layered.IAnimation (not the real class): only the members SpeedsCore calls. */
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}
