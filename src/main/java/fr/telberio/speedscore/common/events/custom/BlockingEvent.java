package fr.telberio.speedscore.common.events.custom;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * This event is fired whenever an entity is about to receive damages that may be blocked.
 * <p>
 * {@link #source} contains the source of the damages and its type.
 * {@link #amount} contains the amount of damage that will be dealt to the targeted entity.
 * <p>
 * This event is {@link Cancelable}.<br>
 * If this event is canceled, no damage will be dealt to the targeted entity.
 */
@Cancelable
public class BlockingEvent extends LivingEvent {

	private final DamageSource source;
	/**
	 * Kept unchanged after construction so listeners can compare it with the amount other
	 * listeners may already have changed.
	 */
	private final float originalAmount;
	/**
	 * Starts equal to the original amount and is the value returned to the caller when the event
	 * is not canceled.
	 */
	private float amount;

	public BlockingEvent(LivingEntity entityIn, DamageSource sourceIn, float amountIn) {
		super(entityIn);
		this.source = sourceIn;
		this.originalAmount = amountIn;
		this.amount = amountIn;
	}

	/**
	 * Returns the source of the damages.
	 * @return The source of the damages.
	 */
	public DamageSource getSource() {
		return source;
	}

	/**
	 * Returns the damage's original amount that will be dealt to the targeted entity.
	 * @return The damage's original amount that will be dealt to the targeted entity.
	 */
	public float getOriginalAmounat() {
		return originalAmount;
	}

	/**
	 * Returns the damage's amount that will be dealt to the targeted entity.
	 * @return The damage's amount that will be dealt to the targeted entity.
	 */
	public float getAmount() {
		return amount;
	}

	/**
	 * Sets the damages' amount that will be dealt.
	 * @param amountIn The damages amount.
	 */
	public void setAmount(float amountIn) {
		// No clamping is done, so the value set here is returned as given.
		this.amount = amountIn;
	}

}
