/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    public static class LivingJumpEvent extends LivingEvent {
    }
    public static class LivingTickEvent extends LivingEvent {
    }
}
