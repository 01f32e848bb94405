/* Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the real class): only the members SpeedsCore calls.
 * The server's entity of a connected player; it has no connection: packets to its client go through NetworkRegistry. */
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkRegistry;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private final MinecraftServer server;

    /** Stand-in only: the server's player of that profile at the level's spawn, facing +z (join it with PlayerList.placeNewPlayer). */
    public ServerPlayer(MinecraftServer serverIn, ServerLevel levelIn, GameProfile profileIn) {
        super(levelIn, levelIn.getSharedSpawnPos(), 0.0F, profileIn);
        this.server = serverIn;
    }

    /** Stand-in only: the server the player is on (getServer). */
    public MinecraftServer getServer() {
        return this.server;
    }

    /** Stand-in only: the player's level as a server level (serverLevel). */
    public ServerLevel serverLevel() {
        return (ServerLevel) this.m_9236_();
    }

    /** sendSystemMessage: sent to the player's client, where the chat shows it. */
    @Override
    public void m_213846_(Component messageIn) {
        NetworkRegistry.sendToClient(this, () -> Minecraft.m_91087_().addChatMessage(messageIn));
    }
}
