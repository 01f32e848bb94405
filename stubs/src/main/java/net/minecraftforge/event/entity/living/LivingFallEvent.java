/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingFallEvent (not the real class): only the members SpeedsCore calls. Posted when a living entity lands; cancelling skips the fall damage. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingFallEvent extends LivingEvent {
    private float distance;
    private float damageMultiplier;

    /**
     * @param entityIn           the landing entity
     * @param distanceIn         the fall distance
     * @param damageMultiplierIn the fall damage multiplier
     */
    public LivingFallEvent(LivingEntity entityIn, float distanceIn, float damageMultiplierIn) {
        super(entityIn);
        this.distance = distanceIn;
        this.damageMultiplier = damageMultiplierIn;
    }

    /**
     * The fall distance.
     */
    public float getDistance() {
        return distance;
    }

    /**
     * The fall damage multiplier.
     */
    public float getDamageMultiplier() {
        return damageMultiplier;
    }
}
