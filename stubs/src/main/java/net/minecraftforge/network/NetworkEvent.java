/* Stand-in for Forge's net.minecraftforge.network.NetworkEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Context {
    }
}
