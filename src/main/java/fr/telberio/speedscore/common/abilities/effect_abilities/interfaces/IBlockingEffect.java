/*
 * Declares a check for whether a living entity is blocking, and a hook for the custom
 * BlockingEvent.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import fr.telberio.speedscore.common.events.custom.BlockingEvent;

import net.minecraft.world.entity.LivingEntity;

public interface IBlockingEffect
{
	boolean isBlocking(LivingEntity userIn);

	void onBlocking(BlockingEvent eventDataIn);
}
