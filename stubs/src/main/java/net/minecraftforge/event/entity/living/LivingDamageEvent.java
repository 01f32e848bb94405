/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDamageEvent (not the real class): only the members SpeedsCore calls. Posted when the damage, after armor and resistances, is about to be taken from the health; cancelling stops it. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDamageEvent extends LivingEvent {
    private float amount;

    /**
     * @param entityIn the entity hurt
     * @param amountIn the damage
     */
    public LivingDamageEvent(LivingEntity entityIn, float amountIn) {
        super(entityIn);
        this.amount = amountIn;
    }

    /**
     * The damage.
     */
    public float getAmount() {
        return amount;
    }
}
