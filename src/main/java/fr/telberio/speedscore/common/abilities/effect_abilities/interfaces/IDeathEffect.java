/*
 * Declares one hook that receives Forge's LivingDeathEvent.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.living.LivingDeathEvent;

public interface IDeathEffect
{

	void onDeath(LivingDeathEvent eventDataIn);

}
