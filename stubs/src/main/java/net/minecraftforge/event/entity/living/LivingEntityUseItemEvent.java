/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEntityUseItemEvent (not the real class): only the members SpeedsCore calls. Posted while a living entity uses an item (eats, draws a bow, blocks...). */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    /**
     * @param entityIn   the user
     * @param itemIn     the item used
     * @param durationIn the ticks of use left
     */
    public LivingEntityUseItemEvent(LivingEntity entityIn, ItemStack itemIn, int durationIn) {
        super(entityIn);
        this.item = itemIn;
        this.duration = durationIn;
    }

    /**
     * Posted when the use is complete; the result stack replaces the item.
     */
    public static class Finish extends LivingEntityUseItemEvent {
        private ItemStack result;

        /**
         * @param entityIn   the user
         * @param itemIn     the item used
         * @param durationIn the ticks of use left
         * @param resultIn   what the item becomes
         */
        public Finish(LivingEntity entityIn, ItemStack itemIn, int durationIn, ItemStack resultIn) {
            super(entityIn, itemIn, durationIn);
            this.result = resultIn;
        }
    }

    /**
     * Posted when the use starts; cancelling prevents it.
     */
    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        /**
         * @param entityIn   the user
         * @param itemIn     the item used
         * @param durationIn the ticks of use
         */
        public Start(LivingEntity entityIn, ItemStack itemIn, int durationIn) {
            super(entityIn, itemIn, durationIn);
        }
    }

    /**
     * Posted when the user lets go before the end; cancelling prevents the item's release action.
     */
    @Cancelable
    public static class Stop extends LivingEntityUseItemEvent {
        /**
         * @param entityIn   the user
         * @param itemIn     the item used
         * @param durationIn the ticks of use left
         */
        public Stop(LivingEntity entityIn, ItemStack itemIn, int durationIn) {
            super(entityIn, itemIn, durationIn);
        }
    }

    /**
     * Posted each tick of use; cancelling stops the use.
     */
    @Cancelable
    public static class Tick extends LivingEntityUseItemEvent {
        /**
         * @param entityIn   the user
         * @param itemIn     the item used
         * @param durationIn the ticks of use left
         */
        public Tick(LivingEntity entityIn, ItemStack itemIn, int durationIn) {
            super(entityIn, itemIn, durationIn);
        }
    }
}
