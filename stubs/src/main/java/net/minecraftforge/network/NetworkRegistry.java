/* Stand-in for Forge's net.minecraftforge.network.NetworkRegistry (not the real class): makes the mod's channel, and holds the one link between this JVM's client and its integrated server (stand-in only: sendToServer, sendToClient, deliverPending). Work sent either way waits in one queue until the host delivers it. */
package net.minecraftforge.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class NetworkRegistry {
    private static final Deque<Runnable> PENDING = new ArrayDeque<>();

    /**
     * A new channel; both sides run the same version here, so the version checks always pass.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation nameIn, Supplier<String> networkProtocolVersionIn, Predicate<String> clientAcceptedVersionsIn, Predicate<String> serverAcceptedVersionsIn) {
        return new SimpleChannel(nameIn);
    }

    /**
     * Queues work for the server: on delivery it runs with the server's player of the connected client
     * (stand-in only). Dropped if there is no server, no client player or no such server player then.
     */
    public static synchronized void sendToServer(Consumer<ServerPlayer> workIn) {
        PENDING.add(() -> {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            LocalPlayer clientPlayer = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
            ServerPlayer sender = server == null || clientPlayer == null ? null : server.m_6846_().getPlayer(clientPlayer.m_20148_());
            if (sender != null) {
                workIn.accept(sender);
            }
        });
    }

    /**
     * Queues work for the client of a server player: on delivery it runs if that player is the connected client's
     * player (stand-in only), and is dropped otherwise.
     */
    public static synchronized void sendToClient(ServerPlayer playerIn, Runnable workIn) {
        UUID target = playerIn.m_20148_();
        PENDING.add(() -> {
            LocalPlayer clientPlayer = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
            if (clientPlayer != null && clientPlayer.m_20148_().equals(target)) {
                workIn.run();
            }
        });
    }

    /**
     * Runs the queued work in order, including what that work queues, until none is left (stand-in only: the host calls it).
     * @return how many were delivered
     */
    public static int deliverPending() {
        int delivered = 0;
        Runnable next;
        while ((next = poll()) != null) {
            next.run();
            delivered++;
        }
        return delivered;
    }

    private static synchronized Runnable poll() {
        return PENDING.poll();
    }
}
