/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEntityUseItemEvent (not the real class): only the members SpeedsCore calls. Posted while a living entity uses an item (eats, draws a bow, blocks...); nothing posts it here. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    /**
     * @param entityIn the user
     */
    public LivingEntityUseItemEvent(LivingEntity entityIn) {
        super(entityIn);
    }

    /**
     * Posted when the use is complete.
     */
    public static class Finish extends LivingEntityUseItemEvent {
        /**
         * @param entityIn the user
         */
        public Finish(LivingEntity entityIn) {
            super(entityIn);
        }
    }

    /**
     * Posted when the use starts; cancelling prevents it.
     */
    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        /**
         * @param entityIn the user
         */
        public Start(LivingEntity entityIn) {
            super(entityIn);
        }
    }

    /**
     * Posted when the user lets go before the end; cancelling prevents the item's release action.
     */
    @Cancelable
    public static class Stop extends LivingEntityUseItemEvent {
        /**
         * @param entityIn the user
         */
        public Stop(LivingEntity entityIn) {
            super(entityIn);
        }
    }

    /**
     * Posted each tick of use; cancelling stops the use.
     */
    @Cancelable
    public static class Tick extends LivingEntityUseItemEvent {
        /**
         * @param entityIn the user
         */
        public Tick(LivingEntity entityIn) {
            super(entityIn);
        }
    }
}
