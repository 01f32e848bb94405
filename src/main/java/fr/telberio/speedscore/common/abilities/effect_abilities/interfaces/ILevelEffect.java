/*
 * Declares hooks for an entity joining a level, leaving a level and travelling to another
 * dimension, each taking the matching Forge event.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public interface ILevelEffect
{

	void onJoinLevel(EntityJoinLevelEvent eventDataIn);

	void onLeaveLevel(EntityLeaveLevelEvent eventDataIn);

	void onTravelToDimension(EntityTravelToDimensionEvent eventDataIn);

}
