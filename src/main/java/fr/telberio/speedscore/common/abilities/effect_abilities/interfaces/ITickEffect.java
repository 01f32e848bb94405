/*
 * Declares a single per-tick hook that takes Forge's LivingTickEvent.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.living.LivingEvent;

public interface ITickEffect
{
	void onTick(LivingEvent.LivingTickEvent eventDataIn);

}
