/*
 * Cancelable Forge living-entity event, built with a possibly null entity, that carries a float
 * value keyed by a ResourceLocation; listeners read the fixed starting value and may replace the
 * current one with setValue.
 */
package fr.telberio.speedscore.common.events.custom;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class CheckAbilityValueEvent extends LivingEvent {
    private final ResourceLocation key;
    /**
     * Kept apart from amount, so a listener can still see the starting value after earlier
     * listeners have changed it.
     */
    private final float originalAmount;
    private float amount;

    public CheckAbilityValueEvent(@Nullable LivingEntity entityIn, float amountIn, ResourceLocation keyIn) {
        super(entityIn);
        this.originalAmount = amountIn;
        this.amount = amountIn;
        this.key = keyIn;
    }

    @Override
    @Nullable
    public LivingEntity getEntity() {
        return super.getEntity();
    }

    public ResourceLocation getKey() {
        return key;
    }

    public float getOriginalValue() {
        return originalAmount;
    }

    public float getValue() {
        return amount;
    }

    public void setValue(float amountIn) {
        this.amount = amountIn;
    }
}
