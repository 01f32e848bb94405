/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent (not the real class): only the members SpeedsCore calls. Posted when a living entity takes damage, before armor and resistances; cancelling stops it. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingHurtEvent extends LivingEvent {
    private float amount;

    /**
     * @param entityIn the entity hurt
     * @param amountIn the damage
     */
    public LivingHurtEvent(LivingEntity entityIn, float amountIn) {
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
