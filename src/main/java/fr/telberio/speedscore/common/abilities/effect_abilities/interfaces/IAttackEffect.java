/*
 * Declares hooks for reacting to an attack on a living entity and to Forge's player critical-hit
 * event. AttackData carries the attacker, the target and a cancel flag that a hook can set.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

public interface IAttackEffect
{

	void onAttackLivingEntity(AttackData attackDataIn);

	void onPlayerCriticalHitEvent(CriticalHitEvent eventDataIn);

	class AttackData
	{

		private LivingEntity attacker;
		private LivingEntity target;
		/**
		 * Starts false in the constructor and changes only through setCanceled.
		 */
		private boolean shouldBeCanceled;

		public AttackData(LivingEntity attackerIn, LivingEntity targetIn)
		{
			attacker = attackerIn;
			target = targetIn;
			shouldBeCanceled = false;
		}

		public LivingEntity getAttacker()
		{
			return attacker;
		}

		public LivingEntity getTarget()
		{
			return target;
		}

		public boolean isCanceled()
		{
			return shouldBeCanceled;
		}

		public void setCanceled(boolean shouldCancel)
		{
			shouldBeCanceled = shouldCancel;
		}

	}

}
