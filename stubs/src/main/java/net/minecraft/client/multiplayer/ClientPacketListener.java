/* Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (not the real class): only the members SpeedsCore calls. The client's connection: the players it knows. */
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfos = new LinkedHashMap<>();

    /** Stand-in only (the player-info update): the client learns of a player. */
    public PlayerInfo addPlayer(GameProfile profileIn) {
        return this.playerInfos.computeIfAbsent(profileIn.getId(), id -> new PlayerInfo(profileIn));
    }

    /** getPlayerInfo(UUID): the known player, or null. */
    public PlayerInfo m_104949_(UUID idIn) {
        return this.playerInfos.get(idIn);
    }
}
