/* Stand-in for playerAnimator's dev.kosmx.playerAnim.api.layered.ModifierLayer (not the real class): a layer holding the animation that plays on it. */
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    /**
     * Never set here, unlike playerAnimator's setAnimation, so always null.
     */
    private T animation;

    /** The animation on the layer, or null. */
    public T getAnimation() {
        return this.animation;
    }

    /** Whether the layer's animation plays. */
    public boolean isActive() {
        return this.animation != null && this.animation.isActive();
    }
}
