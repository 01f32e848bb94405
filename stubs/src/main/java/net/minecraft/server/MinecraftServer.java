/* Stand-in for Minecraft's net.minecraft.server.MinecraftServer (not the real class): only the members SpeedsCore calls.
 * Holds the levels by dimension, the player list, the game rules, the command dispatcher and the tick count;
 * tickServer() runs one game tick (ServerTickEvent START, every level's tick, ServerTickEvent END). */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final GameRules gameRules = new GameRules();
    private final Commands commands = new Commands();
    private int tickCount;

    /** Stand-in only: a server with no level yet (the host adds them with createLevel). */
    public MinecraftServer() {
    }

    /** Stand-in only: creates the server's level of this dimension (its capabilities are attached then, so after the mod is loaded). */
    public ServerLevel createLevel(ResourceKey<Level> dimensionIn) {
        ServerLevel level = new ServerLevel(this, dimensionIn);
        this.levels.put(dimensionIn, level);
        return level;
    }

    /** getLevel(ResourceKey): the level of that dimension, or null. */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimensionIn) {
        return this.levels.get(dimensionIn);
    }

    /** getAllLevels() */
    public Iterable<ServerLevel> m_129785_() {
        return List.copyOf(this.levels.values());
    }

    /** getPlayerList() */
    public PlayerList m_6846_() {
        return this.playerList;
    }

    /** Stand-in only: the rules of this server's world (getGameRules). */
    public GameRules getGameRules() {
        return this.gameRules;
    }

    /** Stand-in only: the command holder whose dispatcher runs the players' commands (getCommands). */
    public Commands getCommands() {
        return this.commands;
    }

    /** Stand-in only: one game tick: ServerTickEvent START, each level ticks (Level.tick), ServerTickEvent END. */
    public void tickServer() {
        this.tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : this.m_129785_()) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
