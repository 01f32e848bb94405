/* Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the real class): only the members SpeedsCore calls.
 * A server-side Level of a MinecraftServer: its game rules are the server's; block changes with flag 2 and particles
 * reach the connected client through NetworkRegistry; when every player sleeps long enough the night ends
 * (SleepFinishedTimeEvent). */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.network.NetworkRegistry;

public class ServerLevel extends Level {
    /** How far from a player particles are still sent to its client. */
    private static final double PARTICLE_RANGE = 32.0D;
    private final MinecraftServer server;

    /** Stand-in only: the server's level of this dimension (the server keeps it: MinecraftServer.createLevel). */
    public ServerLevel(MinecraftServer serverIn, ResourceKey<Level> dimensionIn) {
        super(dimensionIn, false);
        this.server = serverIn;
    }

    /** Stand-in only: the server of this level (getServer). */
    public MinecraftServer getServer() {
        return this.server;
    }

    /** Stand-in only: where players appear: the block above the floor at the centre (getSharedSpawnPos). */
    public BlockPos getSharedSpawnPos() {
        return new BlockPos(0, FLOOR_TOP + 1, 0);
    }

    /** getGameRules(): the server's rules. */
    @Override
    public GameRules m_46469_() {
        return this.server.getGameRules();
    }

    /** getEntity(UUID) */
    @Nullable
    public Entity m_8791_(UUID uuidIn) {
        for (Entity entity : this.getAllEntities()) {
            if (entity.m_20148_().equals(uuidIn)) {
                return entity;
            }
        }
        return null;
    }

    /** players(): the server players in this level. */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : this.getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    /** sendParticles(ParticleOptions, x, y, z, count, xDist, yDist, zDist, speed): recorded, and sent to the clients of the players within 32 blocks; returns how many got it. */
    public int m_8767_(ParticleOptions particleIn, double xIn, double yIn, double zIn, int countIn, double xDistIn, double yDistIn, double zDistIn, double speedIn) {
        this.recordEvent("sendParticles " + particleName(particleIn) + " x" + countIn + " at " + xIn + ", " + yIn + ", " + zIn);
        int sent = 0;
        for (ServerPlayer player : this.m_6907_()) {
            double dx = player.m_20185_() - xIn;
            double dy = player.m_20186_() - yIn;
            double dz = player.m_20189_() - zIn;
            if (dx * dx + dy * dy + dz * dz <= PARTICLE_RANGE * PARTICLE_RANGE) {
                this.sendToClient(player, clientLevelIn -> clientLevelIn.m_7106_(particleIn, xIn, yIn, zIn, xDistIn, yDistIn, zDistIn));
                sent++;
            }
        }
        return sent;
    }

    /** Sends a changed block to the clients of this level's players when flag 2 asks for it. */
    @Override
    protected void onBlockChanged(BlockPos posIn, BlockState stateIn, int flagsIn) {
        if ((flagsIn & 2) != 0) {
            for (ServerPlayer player : this.m_6907_()) {
                this.sendToClient(player, clientLevelIn -> clientLevelIn.m_7731_(posIn, stateIn, 0));
            }
        }
    }

    /** Runs the work on the client level of that player's client, if it shows this dimension. */
    private void sendToClient(ServerPlayer playerIn, Consumer<Level> workIn) {
        NetworkRegistry.sendToClient(playerIn, () -> {
            Level clientLevel = Minecraft.m_91087_().f_91073_;
            if (clientLevel != null && clientLevel.m_46472_().equals(this.m_46472_())) {
                workIn.accept(clientLevel);
            }
        });
    }

    /** The view distance of the server's player list. */
    @Override
    protected int getChunkViewDistance() {
        return this.server.m_6846_().m_11312_();
    }

    /** Time moves on; when every player of the level has slept long enough, SleepFinishedTimeEvent sets the morning and the players wake up. */
    @Override
    protected void tickTime() {
        super.tickTime();
        List<ServerPlayer> players = this.m_6907_();
        if (!players.isEmpty() && players.stream().allMatch(Player::m_36317_)) {
            long morning = this.m_8044_() + 24000L - this.m_8044_() % 24000L;
            SleepFinishedTimeEvent event = new SleepFinishedTimeEvent(this, morning);
            MinecraftForge.EVENT_BUS.post(event);
            this.setDayTime(event.getNewTime());
            players.forEach(player -> player.stopSleeping());
        }
    }
}
