/* Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus when the client's player connects or disconnects. */
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Posted when the client leaves the server.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
