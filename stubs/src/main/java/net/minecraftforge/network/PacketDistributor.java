/* Stand-in for Forge's net.minecraftforge.network.PacketDistributor (not the real class): only the members SpeedsCore calls. Picks the server players a message goes to, at the time it is sent. */
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    /** The given player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(playerIn -> List.of(playerIn.get()));
    /** Every player of the server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(argIn -> allPlayers());
    /** The players in the point's dimension closer than its radius, but its excluded player. */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(pointIn -> allPlayers().stream().filter(pointIn.get()::reaches).toList());

    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> playersIn) {
        this.players = playersIn;
    }

    /**
     * The target for that argument.
     */
    public PacketTarget with(Supplier<T> argumentIn) {
        return new PacketTarget(() -> players.apply(argumentIn));
    }

    /**
     * The target of a distributor without argument (ALL).
     */
    public PacketTarget noArg() {
        return new PacketTarget(() -> players.apply(() -> null));
    }

    private static List<ServerPlayer> allPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : List.copyOf(server.m_6846_().getPlayers());
    }

    /**
     * A point, a squared radius and a dimension, with a player left out.
     */
    public static final class TargetPoint {
        /** The player left out, or null. */
        @Nullable
        public final ServerPlayer excluded;
        /** The point's x. */
        public final double x;
        /** The point's y. */
        public final double y;
        /** The point's z. */
        public final double z;
        /** The squared radius. */
        public final double r2;
        /** The dimension. */
        public final ResourceKey<Level> dim;

        /**
         * @param excludedIn the player left out, or null
         */
        public TargetPoint(@Nullable ServerPlayer excludedIn, double xIn, double yIn, double zIn, double r2In, ResourceKey<Level> dimIn) {
            this.excluded = excludedIn;
            this.x = xIn;
            this.y = yIn;
            this.z = zIn;
            this.r2 = r2In;
            this.dim = dimIn;
        }

        /**
         * A point without player left out.
         */
        public TargetPoint(double xIn, double yIn, double zIn, double r2In, ResourceKey<Level> dimIn) {
            this(null, xIn, yIn, zIn, r2In, dimIn);
        }

        private boolean reaches(ServerPlayer playerIn) {
            if (playerIn == excluded || !playerIn.m_9236_().m_46472_().equals(dim)) {
                return false;
            }
            Vec3 position = playerIn.m_20182_();
            double dx = x - position.f_82479_;
            double dy = y - position.f_82480_;
            double dz = z - position.f_82481_;
            return dx * dx + dy * dy + dz * dz < r2;
        }
    }

    /**
     * The players a message goes to.
     */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> playersIn) {
            this.players = playersIn;
        }

        /**
         * The players, picked now (stand-in only: SimpleChannel.send reads them).
         */
        public List<ServerPlayer> getPlayers() {
            return players.get();
        }
    }
}
