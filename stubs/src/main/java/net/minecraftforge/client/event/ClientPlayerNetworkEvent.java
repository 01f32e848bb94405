/* Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
