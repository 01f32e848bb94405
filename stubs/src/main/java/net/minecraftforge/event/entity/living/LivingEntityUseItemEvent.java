/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEntityUseItemEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent extends LivingEvent {
    public static class Finish extends LivingEntityUseItemEvent {
    }
    public static class Start extends LivingEntityUseItemEvent {
    }
    public static class Stop extends LivingEntityUseItemEvent {
    }
    public static class Tick extends LivingEntityUseItemEvent {
    }
}
