/* Stand-in for Forge's net.minecraftforge.event.server.ServerStoppingEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.server;

public class ServerStoppingEvent extends net.minecraftforge.eventbus.api.Event {
}
