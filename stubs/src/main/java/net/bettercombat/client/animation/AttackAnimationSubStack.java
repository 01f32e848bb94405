/* Stand-in for Better Combat's net.bettercombat.client.animation.AttackAnimationSubStack (not the real class): only the members SpeedsCore calls. */
package net.bettercombat.client.animation;

public class AttackAnimationSubStack {
}
