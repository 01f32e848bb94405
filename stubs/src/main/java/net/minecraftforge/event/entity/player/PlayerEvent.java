/* Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    private final Player player;

    /**
     * @param playerIn the player concerned
     */
    public PlayerEvent(Player playerIn) {
        super(playerIn);
        this.player = playerIn;
    }

    /**
     * The player concerned.
     */
    @Override
    public Player getEntity() {
        return player;
    }

    /**
     * Posted when a player's block breaking speed is worked out; cancelling stops the breaking.
     */
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        @Nullable
        private final BlockPos position;
        private float newSpeed;

        /**
         * @param playerIn        the player breaking
         * @param stateIn         the block broken
         * @param originalSpeedIn the speed the game worked out
         * @param positionIn      where the block is, if known
         */
        public BreakSpeed(Player playerIn, BlockState stateIn, float originalSpeedIn, @Nullable BlockPos positionIn) {
            super(playerIn);
            this.state = stateIn;
            this.originalSpeed = originalSpeedIn;
            this.newSpeed = originalSpeedIn;
            this.position = positionIn;
        }

        /**
         * The block broken.
         */
        public BlockState getState() {
            return state;
        }

        /**
         * The speed the game worked out.
         */
        public float getOriginalSpeed() {
            return originalSpeed;
        }

        /**
         * The speed to use.
         */
        public float getNewSpeed() {
            return newSpeed;
        }

        /**
         * Changes the speed to use.
         */
        public void setNewSpeed(float newSpeedIn) {
            this.newSpeed = newSpeedIn;
        }

        /**
         * Where the block is, if known.
         */
        public Optional<BlockPos> getPosition() {
            return Optional.ofNullable(position);
        }
    }

    /**
     * Posted when a player is copied into a new player object (respawn, return from the End).
     */
    public static class Clone extends PlayerEvent {
        private final Player original;

        /**
         * @param newPlayerIn the new player
         * @param originalIn  the old player
         */
        public Clone(Player newPlayerIn, Player originalIn) {
            super(newPlayerIn);
            this.original = originalIn;
        }

        /**
         * The old player.
         */
        public Player getOriginal() {
            return original;
        }
    }

    /**
     * Posted when the game checks whether a player's broken block drops.
     */
    public static class HarvestCheck extends PlayerEvent {
        private final BlockState targetBlock;
        private boolean canHarvest;

        /**
         * @param playerIn      the player
         * @param targetBlockIn the block
         * @param canHarvestIn  what the game worked out
         */
        public HarvestCheck(Player playerIn, BlockState targetBlockIn, boolean canHarvestIn) {
            super(playerIn);
            this.targetBlock = targetBlockIn;
            this.canHarvest = canHarvestIn;
        }

        /**
         * The block.
         */
        public BlockState getTargetBlock() {
            return targetBlock;
        }

        /**
         * Whether the block drops.
         */
        public boolean canHarvest() {
            return canHarvest;
        }

        /**
         * Changes whether the block drops.
         */
        public void setCanHarvest(boolean canHarvestIn) {
            this.canHarvest = canHarvestIn;
        }
    }

    /**
     * Posted when a player leaves the server.
     */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        /**
         * @param playerIn the player leaving
         */
        public PlayerLoggedOutEvent(Player playerIn) {
            super(playerIn);
        }
    }

    /**
     * Posted when a player joins the server.
     */
    public static class PlayerLoggedInEvent extends PlayerEvent {
        /**
         * @param playerIn the player joining
         */
        public PlayerLoggedInEvent(Player playerIn) {
            super(playerIn);
        }
    }

    /**
     * Posted when a player respawns.
     */
    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * @param playerIn the respawned player
         */
        public PlayerRespawnEvent(Player playerIn) {
            super(playerIn);
        }
    }
}
