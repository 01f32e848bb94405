/*
 * Posts a BlockingEvent for incoming damage and returns the damage left: zero if any listener
 * cancels it, otherwise the amount listeners last set.
 */
package fr.telberio.speedscore.common.helpers;

import fr.telberio.speedscore.common.events.custom.BlockingEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

public final class CommonEventHelper {

	public static float blocking(LivingEntity targetIn, DamageSource sourceIn, float amountIn) {
		var event = new BlockingEvent(targetIn, sourceIn, amountIn);
		return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
	}

}
