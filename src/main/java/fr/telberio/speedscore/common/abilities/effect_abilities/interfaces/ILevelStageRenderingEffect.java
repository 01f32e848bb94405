/*
 * Declares one client render hook that takes Forge's RenderLevelStageEvent.
 */
package fr.telberio.speedscore.common.abilities.effect_abilities.interfaces;

import net.minecraftforge.client.event.RenderLevelStageEvent;

public interface ILevelStageRenderingEffect
{

	void onRenderLevelStageEvent(RenderLevelStageEvent eventDataIn);

}
