/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent (not the real class): only the members SpeedsCore calls. Posted first when a living entity is hurt; cancelling stops the attack. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;
    private final float amount;

    /**
     * @param entityIn the entity attacked
     * @param sourceIn the damage source
     * @param amountIn the damage
     */
    public LivingAttackEvent(LivingEntity entityIn, DamageSource sourceIn, float amountIn) {
        super(entityIn);
        this.source = sourceIn;
        this.amount = amountIn;
    }

    /**
     * The damage source.
     */
    public DamageSource getSource() {
        return source;
    }

    /**
     * The damage.
     */
    public float getAmount() {
        return amount;
    }
}
