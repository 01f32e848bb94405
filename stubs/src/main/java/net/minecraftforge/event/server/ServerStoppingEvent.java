/* Stand-in for Forge's net.minecraftforge.event.server.ServerStoppingEvent (not the real class): only the members SpeedsCore calls. Posted by ServerLifecycleHooks.handleServerStopping. */
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends net.minecraftforge.eventbus.api.Event {
    private final MinecraftServer server;

    /**
     * @param serverIn the stopping server
     */
    public ServerStoppingEvent(MinecraftServer serverIn) {
        this.server = serverIn;
    }

    /**
     * The stopping server.
     */
    public MinecraftServer getServer() {
        return server;
    }
}
