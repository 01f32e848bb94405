/* Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks (not the real class): only the members SpeedsCore calls, plus the two hooks the host calls when its server starts and stops. */
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer currentServer;

    /**
     * The running server, or null.
     */
    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /**
     * Makes the server the running one (the host calls it when its server starts).
     */
    public static void handleServerAboutToStart(MinecraftServer serverIn) {
        currentServer = serverIn;
    }

    /**
     * Posts ServerStoppingEvent, then forgets the server (the host calls it when its server stops).
     */
    public static void handleServerStopping(MinecraftServer serverIn) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(serverIn));
        // Forge clears the current server only once the server has stopped; this stub clears it
        // right after posting ServerStoppingEvent, so getCurrentServer is null from then on.
        currentServer = null;
    }
}
