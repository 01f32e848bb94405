/* Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public static class BreakSpeed extends PlayerEvent {
    }
    public static class Clone extends PlayerEvent {
    }
    public static class HarvestCheck extends PlayerEvent {
    }
    public static class PlayerLoggedOutEvent extends PlayerEvent {
    }
    public static class PlayerLoggedInEvent extends PlayerEvent {
    }
    public static class PlayerRespawnEvent extends PlayerEvent {
    }
}
