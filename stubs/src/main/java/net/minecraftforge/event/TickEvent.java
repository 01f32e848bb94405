/* Stand-in for Forge's net.minecraftforge.event.TickEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public static class LevelTickEvent extends TickEvent {
    }
    public static class PlayerTickEvent extends TickEvent {
    }
    public static class ServerTickEvent extends TickEvent {
    }
    public static class ClientTickEvent extends TickEvent {
    }
    public enum Phase {
    }
    public enum Type {
    }
}
