/* Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent (not the real class): only the members SpeedsCore calls. Posted when a player clicks with a hand, on the side that handles the click. */
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    @Nullable
    private final Direction face;

    /**
     * @param playerIn the player
     * @param handIn   the hand used
     * @param posIn    the block clicked, or the player's or target's block
     * @param faceIn   the face of the block clicked, or null
     */
    public PlayerInteractEvent(Player playerIn, InteractionHand handIn, BlockPos posIn, @Nullable Direction faceIn) {
        super(playerIn);
        this.hand = handIn;
        this.pos = posIn;
        this.face = faceIn;
    }

    /**
     * The hand used.
     */
    public InteractionHand getHand() {
        return hand;
    }

    /**
     * The block clicked, or the player's or target's block.
     */
    public BlockPos getPos() {
        return pos;
    }

    /**
     * The face of the block clicked, or null.
     */
    @Nullable
    public Direction getFace() {
        return face;
    }

    /**
     * A right click on an entity; cancelling stops the interaction.
     */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        /**
         * @param playerIn the player
         * @param handIn   the hand used
         * @param targetIn the entity clicked
         */
        public EntityInteract(Player playerIn, InteractionHand handIn, Entity targetIn) {
            super(playerIn, handIn, targetIn.m_20183_(), null);
            this.target = targetIn;
        }

        /**
         * The entity clicked.
         */
        public Entity getTarget() {
            return target;
        }
    }

    /**
     * A right click on a precise point of an entity (posted before EntityInteract); cancelling stops it.
     */
    @Cancelable
    public static class EntityInteractSpecific extends PlayerInteractEvent {
        /**
         * @param playerIn the player
         * @param handIn   the hand used
         * @param targetIn the entity clicked
         */
        public EntityInteractSpecific(Player playerIn, InteractionHand handIn, Entity targetIn) {
            super(playerIn, handIn, targetIn.m_20183_(), null);
        }
    }

    /**
     * A left click on a block (start, stop, abort of breaking, or holding on the client); cancelling stops it.
     */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        private final Action action;

        /**
         * @param playerIn the player
         * @param posIn    the block clicked
         * @param faceIn   the face clicked
         * @param actionIn the step of breaking
         */
        public LeftClickBlock(Player playerIn, BlockPos posIn, Direction faceIn, Action actionIn) {
            super(playerIn, InteractionHand.MAIN_HAND, posIn, faceIn);
            this.action = actionIn;
        }

        /**
         * The step of breaking.
         */
        public Action getAction() {
            return action;
        }

        /**
         * The steps of breaking a block.
         */
        public enum Action {
            START,
            CLIENT_HOLD
        }
    }

    /**
     * A left click at nothing (client side only).
     */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        /**
         * @param playerIn the player
         */
        public LeftClickEmpty(Player playerIn) {
            super(playerIn, InteractionHand.MAIN_HAND, playerIn.m_20183_(), null);
        }
    }

    /**
     * A right click on a block; cancelling stops the interaction.
     */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * @param playerIn the player
         * @param handIn   the hand used
         * @param posIn    the block clicked
         * @param faceIn   the face clicked
         */
        public RightClickBlock(Player playerIn, InteractionHand handIn, BlockPos posIn, Direction faceIn) {
            super(playerIn, handIn, posIn, faceIn);
        }
    }

    /**
     * A right click at nothing with an empty hand (client side only).
     */
    public static class RightClickEmpty extends PlayerInteractEvent {
        /**
         * @param playerIn the player
         * @param handIn   the hand used
         */
        public RightClickEmpty(Player playerIn, InteractionHand handIn) {
            super(playerIn, handIn, playerIn.m_20183_(), null);
        }
    }

    /**
     * A right click with an item, not at a block; cancelling stops the item's use.
     */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        /**
         * @param playerIn the player
         * @param handIn   the hand used
         */
        public RightClickItem(Player playerIn, InteractionHand handIn) {
            super(playerIn, handIn, playerIn.m_20183_(), null);
        }
    }
}
