/*
 * Declares hooks for the four item-use phases Forge reports: start, each tick of use, finish and
 * stop.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public interface IUseItemEffect
{

	void onStart(LivingEntityUseItemEvent.Start eventDataIn);

	void onTick(LivingEntityUseItemEvent.Tick eventDataIn);

	void onFinish(LivingEntityUseItemEvent.Finish eventDataIn);

	void onStop(LivingEntityUseItemEvent.Stop eventDataIn);

}
