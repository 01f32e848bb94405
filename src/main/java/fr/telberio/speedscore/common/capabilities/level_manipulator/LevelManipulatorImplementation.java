/*
 * Queues batches of block placements and block removals and applies them gradually in tick,
 * spending a per-tick budget set by the interface's rate constants. Batches are served
 * round-robin: each turn takes one entry from the batch at the head, then puts the batch back at
 * the tail if it still has entries, so batches queued together advance together. onServerStopping
 * applies whatever remains with no budget. Separately, callers edit a shared additional-data tag
 * and flag it with markAdditionalDataDirty. The next tick where m_5776_ is false then sends it out
 * as a sync message.
 */
package fr.telberio.speedscore.common.capabilities.level_manipulator;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.client.config.ClientConfig;
import fr.telberio.speedscore.common.helpers.AbilityHelper;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.server_packets.SyncLevelManipulatorMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import oshi.util.tuples.Triplet;

public class LevelManipulatorImplementation implements LevelManipulatorInterface
{
    /**
     * Used by constructBlocks so that every queued entry carries a callback and tick can call
     * accept without a null check.
     */
    public static final Consumer<BlockEntity> EMPTY_CONSUMER = blockEntity -> {};

    /**
     * Each element pairs one batch of placements (position, state, and a callback for the block
     * entity at that position) with the update flags passed for every entry of that batch.
     */
    private Queue<Pair<Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>>, Integer>> constructionQueuesQueue = new LinkedList<>();
    /**
     * Each element holds one batch of positions to clear, whether shouldDropBlocks is set, and the
     * possibly null entity passed to the game event and drop call.
     */
    private Queue<Triplet<Queue<BlockPos>, Boolean, Entity>> destructionQueuesQueue = new LinkedList<>();
    private CompoundTag additionalData = new CompoundTag();
    /**
     * Set by markAdditionalDataDirty and cleared by tick when it sends the sync message, so
     * several marks within one tick produce a single message.
     */
    private boolean additionalDataDirty = false;

    @Override
    public void tick(Level levelIn)
    {
        // Counts every entry taken, whether or not the level changed. With a rate of 2 and batches
        // A (3 entries) and B (1 entry), one tick handles A1 and B1 and drops B, and the next tick
        // handles A2 and A3.
        int constructionBlockCount = 0;

        while(!constructionQueuesQueue.isEmpty() && constructionBlockCount < CONSTRUCTION_RATE)
        {
            Pair<Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>>, Integer> queuePair = constructionQueuesQueue.poll();

            if(queuePair == null)
                continue;

            Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> queue = queuePair.getFirst();
            int updateFlags = queuePair.getSecond();
            // An empty batch yields null here and is dropped without being re-queued or counted.
            Triplet<BlockPos, BlockState, Consumer<BlockEntity>> blockToPlace = queue.poll();

            if(blockToPlace == null)
                continue;

            levelIn.m_7731_(blockToPlace.getA(), blockToPlace.getB(), updateFlags);

            // The block entity is looked up after the new state is applied, so the callback sees
            // whatever block entity exists for that state.
            BlockEntity blockEntity = levelIn.m_7702_(blockToPlace.getA());

            if(blockEntity != null)
                blockToPlace.getC().accept(blockEntity);

            ++constructionBlockCount;

            // Re-queuing at the tail, not the head, is what interleaves batches.
            if(!queue.isEmpty())
                constructionQueuesQueue.offer(queuePair);
        }

        // Unlike construction, only removals where blockChanged is true are counted. Positions
        // that do not change use no budget, and the loop moves on to further entries within the
        // same tick.
        int destructionBlockCount = 0;

        while(!destructionQueuesQueue.isEmpty() && destructionBlockCount < DESTRUCTION_RATE)
        {
            Triplet<Queue<BlockPos>, Boolean, Entity> queueTriplet = destructionQueuesQueue.poll();

            if(queueTriplet == null)
                continue;

            Queue<BlockPos> queue = queueTriplet.getA();
            boolean shouldDropBlocks = queueTriplet.getB();
            Entity destroyer = queueTriplet.getC();

            // A batch whose queue is null or already empty is discarded here, because it is only
            // re-queued inside this branch.
            if(queue != null && !queue.isEmpty())
            {
                BlockPos blockPos = queue.poll();
                BlockState blockState = levelIn.m_8055_(blockPos);

                // Level event 2001 spawns the block break particles and sound
                if(levelIn.m_5776_() && ClientConfig.CLIENT_CONFIG.shouldRenderDestroyedBlocksParticles.get() && !(blockState.m_60734_() instanceof BaseFireBlock))
                    levelIn.m_46796_(2001, blockPos, Block.m_49956_(blockState));

                FluidState fluidState = levelIn.m_6425_(blockPos);

                // This branch sets the position to the Blocks.f_50016_ default state and spawns no
                // drops, even when shouldDropBlocks is true. The other branch runs only when
                // blockState.m_60795_() is false and sets the position to fluidState.m_76188_().
                if(!fluidState.m_192917_(Fluids.f_76191_))
                {
                    boolean blockChanged = levelIn.m_6933_(blockPos, Blocks.f_50016_.m_49966_(), 3, 512);

                    if (blockChanged)
                    {
                        ++destructionBlockCount;
                        levelIn.m_220407_(GameEvent.f_157794_, blockPos, GameEvent.Context.m_223719_(destroyer, blockState));
                    }
                }
                else if(!blockState.m_60795_())
                {
                    if(shouldDropBlocks)
                    {
                        // The block entity is fetched only when m_155947_ holds for the state,
                        // otherwise null is passed. The call runs before m_6933_, so it still sees
                        // the original state at the position.
                        BlockEntity blockEntity = blockState.m_155947_() ? levelIn.m_7702_(blockPos) : null;
                        Block.m_49881_(blockState, levelIn, blockPos, blockEntity, destroyer, ItemStack.f_41583_);
                    }

                    boolean blockChanged = levelIn.m_6933_(blockPos, fluidState.m_76188_(), 3, 512);

                    if (blockChanged)
                    {
                        ++destructionBlockCount;
                        levelIn.m_220407_(GameEvent.f_157794_, blockPos, GameEvent.Context.m_223719_(destroyer, blockState));
                    }
                }

                if(!queue.isEmpty())
                    destructionQueuesQueue.offer(queueTriplet);
            }
        }

        // Sends at most one sync per tick, and only where m_5776_ is false; the particle check
        // above uses the same call without negation.
        if(!levelIn.m_5776_() && additionalDataDirty)
        {
            additionalDataDirty = false;
            SpeedsCorePacketHandler.sendToAllPlayers(new SyncLevelManipulatorMessage(levelIn, this));
        }
    }

    /**
     * Applies every pending batch in one call with no rate limit, in the same round-robin order as
     * tick, keeping no counters and sending no sync. serializeNBT stores none of the queued work,
     * so anything not applied here is not kept.
     */
    @Override
    public void onServerStopping(Level levelIn)
    {
        while(!constructionQueuesQueue.isEmpty())
        {
            Pair<Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>>, Integer> queuePair = constructionQueuesQueue.poll();

            if(queuePair == null)
                continue;

            Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> queue = queuePair.getFirst();
            int updateFlags = queuePair.getSecond();
            Triplet<BlockPos, BlockState, Consumer<BlockEntity>> blockToPlace = queue.poll();

            if(blockToPlace == null)
                continue;

            levelIn.m_7731_(blockToPlace.getA(), blockToPlace.getB(), updateFlags);

            BlockEntity blockEntity = levelIn.m_7702_(blockToPlace.getA());

            if(blockEntity != null)
                blockToPlace.getC().accept(blockEntity);

            if(!queue.isEmpty())
                constructionQueuesQueue.offer(queuePair);
        }

        // Same removal steps as in tick, except that blockChanged only decides whether the game
        // event is emitted.
        while(!destructionQueuesQueue.isEmpty())
        {
            Triplet<Queue<BlockPos>, Boolean, Entity> queueTriplet = destructionQueuesQueue.poll();

            if(queueTriplet == null)
                continue;

            Queue<BlockPos> queue = queueTriplet.getA();
            boolean shouldDropBlocks = queueTriplet.getB();
            Entity destroyer = queueTriplet.getC();

            if(queue != null && !queue.isEmpty())
            {
                BlockPos blockPos = queue.poll();
                BlockState blockState = levelIn.m_8055_(blockPos);

                // Level event 2001 spawns the block break particles and sound
                if(levelIn.m_5776_() && ClientConfig.CLIENT_CONFIG.shouldRenderDestroyedBlocksParticles.get() && !(blockState.m_60734_() instanceof BaseFireBlock))
                    levelIn.m_46796_(2001, blockPos, Block.m_49956_(blockState));

                FluidState fluidState = levelIn.m_6425_(blockPos);

                if(!fluidState.m_192917_(Fluids.f_76191_))
                {
                    boolean blockChanged = levelIn.m_6933_(blockPos, Blocks.f_50016_.m_49966_(), 3, 512);

                    if (blockChanged)
                    {
                        levelIn.m_220407_(GameEvent.f_157794_, blockPos, GameEvent.Context.m_223719_(destroyer, blockState));
                    }
                }
                else if(!blockState.m_60795_())
                {
                    if(shouldDropBlocks)
                    {
                        BlockEntity blockEntity = blockState.m_155947_() ? levelIn.m_7702_(blockPos) : null;
                        Block.m_49881_(blockState, levelIn, blockPos, blockEntity, destroyer, ItemStack.f_41583_);
                    }

                    boolean blockChanged = levelIn.m_6933_(blockPos, fluidState.m_76188_(), 3, 512);

                    if (blockChanged)
                    {
                        levelIn.m_220407_(GameEvent.f_157794_, blockPos, GameEvent.Context.m_223719_(destroyer, blockState));
                    }
                }

                if(!queue.isEmpty())
                    destructionQueuesQueue.offer(queueTriplet);
            }
        }
    }

    /**
     * Returns the live tag rather than a copy, so callers edit it in place and must then call
     * markAdditionalDataDirty for the change to be synced.
     */
    @Override
    public CompoundTag getAdditionalData()
    {
        return additionalData;
    }

    @Override
    public void markAdditionalDataDirty()
    {
        additionalDataDirty = true;
    }

    /**
     * Copies the list into a new batch at the end of the construction queue; nothing is placed
     * until tick. When AbilityHelper.canAbilitiesAffectEnvironment(null) is false, the request is
     * dropped silently. An empty list still enqueues an empty batch, which tick later discards.
     */
    @Override
    public void constructBlocks(List<Pair<BlockPos, BlockState>> blockListIn, int updateFlagsIn)
    {
        if(AbilityHelper.canAbilitiesAffectEnvironment(null))
        {
            Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> queue = new LinkedList<>();

            for(int i = 0; i < blockListIn.size(); ++i)
            {
                queue.offer(new Triplet<>(blockListIn.get(i).getFirst(), blockListIn.get(i).getSecond(), EMPTY_CONSUMER));
            }

            constructionQueuesQueue.offer(new Pair<>(queue, updateFlagsIn));
        }
    }

    /**
     * Same as constructBlocks, but keeps each entry's own callback. Callbacks must be non-null,
     * because tick calls accept on them whenever a block entity exists after placement.
     */
    @Override
    public void constructBlocksWithBlockEntity(List<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> blockListIn, int updateFlagsIn)
    {
        if(AbilityHelper.canAbilitiesAffectEnvironment(null))
        {
            Queue<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> queue = new LinkedList<>();

            for(int i = 0; i < blockListIn.size(); ++i)
            {
                queue.offer(new Triplet<>(blockListIn.get(i).getA(), blockListIn.get(i).getB(), blockListIn.get(i).getC()));
            }

            constructionQueuesQueue.offer(new Pair<>(queue, updateFlagsIn));
        }
    }

    /**
     * Queues the positions for removal in list order under the same environment check, storing the
     * entity and drop flag with the batch.
     */
    @Override
    public void destroyBlocks(List<BlockPos> blockPosListIn, boolean dropBlocksIn, @Nullable Entity destructionSourceIn)
    {
        if(AbilityHelper.canAbilitiesAffectEnvironment(null))
        {
            Queue<BlockPos> queue = new LinkedList<>();

            for(int i = 0; i < blockPosListIn.size(); ++i)
            {
                queue.offer(blockPosListIn.get(i));
            }

            destructionQueuesQueue.offer(new Triplet<>(queue, dropBlocksIn, destructionSourceIn));
        }
    }

    /**
     * Only the additional-data tag is sent, under the key additionalData; the queues are never
     * included.
     */
    @Override
    public CompoundTag serializeForSyncing()
    {
        CompoundTag serializedData = new CompoundTag();
        serializedData.m_128365_("additionalData", additionalData);
        return serializedData;
    }

    /**
     * Replaces the field with the received tag and leaves the dirty flag untouched, so receiving
     * data never causes tick to send it again.
     */
    @Override
    public void deserializeForSyncing(CompoundTag serializedDataIn)
    {
        additionalData = serializedDataIn.m_128469_("additionalData");
    }

    /**
     * Writes neither queues nor additional data, and deserializeNBT below ignores its input, so
     * none of this state is stored by saving.
     */
    @Override
    public CompoundTag serializeNBT()
    {
        return new CompoundTag();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {}
}
