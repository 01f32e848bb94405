/*
 * Declares one hook for each harm stage Forge reports on a living entity: attack, hurt, damage,
 * knockback and fall. Each hook takes only its own event type.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public interface IHurtEffect
{

	void onAttack(LivingAttackEvent eventDataIn);

	void onHurt(LivingHurtEvent eventDataIn);

	void onDamage(LivingDamageEvent eventDataIn);

	void onKnockBack(LivingKnockBackEvent eventDataIn);

	void onFall(LivingFallEvent eventDataIn);

}
