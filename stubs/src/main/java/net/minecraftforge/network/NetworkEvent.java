/* Stand-in for Forge's net.minecraftforge.network.NetworkEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * What a message handler knows about its delivery.
     */
    public static class Context {
        @Nullable
        private final ServerPlayer sender;

        /**
         * @param senderIn the sending player, for a message to the server
         */
        public Context(@Nullable ServerPlayer senderIn) {
            this.sender = senderIn;
        }

        /**
         * The sending player for a message to the server; null for a message to the client.
         */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Runs the work on the receiving side's thread: at once, as the stand-in delivers there.
         */
        public CompletableFuture<Void> enqueueWork(Runnable workIn) {
            workIn.run();
            return CompletableFuture.completedFuture(null);
        }

        /**
         * Marks the message as handled (nothing reads the mark here).
         */
        public void setPacketHandled(boolean packetHandledIn) {
        }
    }
}
