/* Stand-in for Better Combat's net.bettercombat.client.animation.AttackAnimationSubStack (not the real class): only the members SpeedsCore calls. The attack animation layer of a client player (AbstractClientPlayer's attackAnimation). */
package net.bettercombat.client.animation;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

public class AttackAnimationSubStack {
    /** The layer playing the attack animation (empty when none plays). */
    public final ModifierLayer<IAnimation> base = new ModifierLayer<>();
}
