/* Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus when the client's player connects or disconnects. */
package net.minecraftforge.client.event;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;

public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    @Nullable
    private final LocalPlayer player;

    /**
     * @param playerIn the client's player, or null
     */
    public ClientPlayerNetworkEvent(@Nullable LocalPlayer playerIn) {
        this.player = playerIn;
    }

    /**
     * Posted when the client leaves the server.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        /**
         * @param playerIn the client's player, or null
         */
        public LoggingOut(@Nullable LocalPlayer playerIn) {
            super(playerIn);
        }
    }
}
