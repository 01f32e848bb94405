/*
 * Adapts Better Combat's client state to BetterCombatInterface. isAttacking reads a player's
 * current attack animation through a field found by reflection, and the first-person methods swap
 * Better Combat's render flag between two fixed suppliers. CompatibilityClasses selects this
 * instance only when SpeedsCore reports Better Combat as loaded.
 */
package fr.telberio.speedscore.common.compatibility.instances;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.compatibility.interfaces.BetterCombatInterface;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.bettercombat.compatibility.CompatibilityFlags;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public final class LoadedBetterCombat
{

	/**
	 * Looked up only on the client distribution; elsewhere DistExecutor yields null, and the
	 * lookup in isAttacking is skipped in the same way.
	 */
	private static final Field attackAnimation_field = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ObfuscationReflectionHelper.findField(AbstractClientPlayer.class, "attackAnimation"));

	/**
	 * Fixed suppliers shared by disableFirstPerson and enableFirstPerson, so each toggle assigns
	 * the same object rather than a new lambda.
	 */
	private static final Supplier<Boolean> FALSE_SUPPLIER = () -> false;

	private static final Supplier<Boolean> TRUE_SUPPLIER = () -> true;

	private LoadedBetterCombat() {}

	public static final BetterCombatInterface LOADED_BETTER_COMBAT = new BetterCombatInterface() {
		@Override
		public boolean isAttacking(LivingEntity userIn) {
			// Yields null on a non-client distribution, for any entity that is not a client
			// player, and on any reflection or cast failure (logged at debug level); null makes
			// isAttacking return false.
			IAnimation currentAnimation = DistExecutor.unsafeCallWhenOn(Dist.CLIENT,() -> () -> {
				try {
					if (!(userIn instanceof AbstractClientPlayer)) {
						return null;
					}
					AttackAnimationSubStack attackAnimationStack = (AttackAnimationSubStack) attackAnimation_field.get(userIn);
					return attackAnimationStack.base.getAnimation();
				}catch (Exception e) {
					SpeedsCore.LOGGER.debug(e.getMessage());
					return null;
				}
			});
			// Attacking means the base layer holds a keyframe animation that is still active; an
			// empty layer or a finished animation gives false.
			return (currentAnimation instanceof KeyframeAnimationPlayer && currentAnimation.isActive());
		}

		@Override
		public boolean isFirstPersonEnabled() {
			return CompatibilityFlags.firstPersonRender.get();
		}

		@Override
		public void disableFirstPerson() {
			// Replaces Better Combat's flag supplier, so isFirstPersonEnabled reports false until
			// enableFirstPerson swaps it back.
			CompatibilityFlags.firstPersonRender = FALSE_SUPPLIER;
		}

		@Override
		public void enableFirstPerson() {
			CompatibilityFlags.firstPersonRender = TRUE_SUPPLIER;
		}
	};

}
