/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent (not the real class): only the members SpeedsCore calls. Posted when a living entity takes damage, before armor and resistances; cancelling stops it. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    /**
     * @param entityIn the entity hurt
     * @param sourceIn the damage source
     * @param amountIn the damage
     */
    public LivingHurtEvent(LivingEntity entityIn, DamageSource sourceIn, float amountIn) {
        super(entityIn);
        this.source = sourceIn;
        this.amount = amountIn;
    }

    /**
     * The damage.
     */
    public float getAmount() {
        return amount;
    }
}
