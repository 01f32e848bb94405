/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingKnockBackEvent (not the real class): only the members SpeedsCore calls. Posted before a living entity is knocked back; cancelling stops it. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    private float strength;
    private double ratioX;
    private double ratioZ;

    /**
     * @param entityIn   the entity knocked back
     * @param strengthIn the knockback strength
     * @param ratioXIn   the x part of the direction it comes from
     * @param ratioZIn   the z part of the direction it comes from
     */
    public LivingKnockBackEvent(LivingEntity entityIn, float strengthIn, double ratioXIn, double ratioZIn) {
        super(entityIn);
        this.strength = strengthIn;
        this.ratioX = ratioXIn;
        this.ratioZ = ratioZIn;
    }

    /**
     * The knockback strength.
     */
    public float getStrength() {
        return strength;
    }

    /**
     * The x part of the direction.
     */
    public double getRatioX() {
        return ratioX;
    }

    /**
     * The z part of the direction.
     */
    public double getRatioZ() {
        return ratioZ;
    }
}
