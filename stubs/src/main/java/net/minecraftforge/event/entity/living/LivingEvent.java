/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final LivingEntity livingEntity;

    /**
     * @param entityIn the living entity concerned
     */
    public LivingEvent(LivingEntity entityIn) {
        super(entityIn);
        this.livingEntity = entityIn;
    }

    /**
     * The living entity concerned.
     */
    @Override
    public LivingEntity getEntity() {
        return livingEntity;
    }

    /**
     * Posted when a living entity jumps, after its jump motion is set.
     */
    public static class LivingJumpEvent extends LivingEvent {
        /**
         * @param entityIn the jumping entity
         */
        public LivingJumpEvent(LivingEntity entityIn) {
            super(entityIn);
        }
    }

    /**
     * Posted each tick of a living entity, before its own update; cancelling skips the update.
     */
    @Cancelable
    public static class LivingTickEvent extends LivingEvent {
        /**
         * @param entityIn the ticking entity
         */
        public LivingTickEvent(LivingEntity entityIn) {
            super(entityIn);
        }
    }
}
