/* Stand-in for Minecraft's net.minecraft.server.players.PlayerList (not the real class): only the members SpeedsCore calls.
 * The players on the server, by UUID; joining and leaving add them to and take them out of their level and post
 * PlayerLoggedInEvent / PlayerLoggedOutEvent. */
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final Map<UUID, ServerPlayer> playersByUUID = new LinkedHashMap<>();
    private int viewDistance = 10;

    /** getViewDistance(): how many chunks around a player are loaded and sent. */
    public int m_11312_() {
        return this.viewDistance;
    }

    /** Stand-in only: the players on the server, in the order they joined (getPlayers). */
    public List<ServerPlayer> getPlayers() {
        return new ArrayList<>(this.playersByUUID.values());
    }

    /** Stand-in only: the player of that UUID, or null (getPlayer). */
    @Nullable
    public ServerPlayer getPlayer(UUID uuidIn) {
        return this.playersByUUID.get(uuidIn);
    }

    /** Stand-in only: a player joins: listed, added to its level (EntityJoinLevelEvent), then PlayerLoggedInEvent (placeNewPlayer). */
    public void placeNewPlayer(ServerPlayer playerIn) {
        this.playersByUUID.put(playerIn.m_20148_(), playerIn);
        playerIn.m_9236_().m_7967_(playerIn);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(playerIn));
    }

    /** Stand-in only: a player leaves: PlayerLoggedOutEvent, then removed with its player (its caps invalidated, EntityLeaveLevelEvent) and taken out of the list (remove). */
    public void remove(ServerPlayer playerIn) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(playerIn));
        playerIn.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        this.playersByUUID.remove(playerIn.m_20148_());
    }

    /** Stand-in only (respawn): the dead player is discarded and a new one of the same profile and id takes its place: PlayerEvent.Clone, it joins its level at the spawn, then PlayerRespawnEvent. */
    public ServerPlayer respawn(ServerPlayer playerIn) {
        playerIn.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerPlayer newPlayer = new ServerPlayer(playerIn.getServer(), playerIn.serverLevel(), playerIn.m_36316_());
        newPlayer.setId(playerIn.m_19879_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(newPlayer, playerIn));
        this.playersByUUID.put(newPlayer.m_20148_(), newPlayer);
        newPlayer.m_9236_().m_7967_(newPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(newPlayer));
        return newPlayer;
    }
}
