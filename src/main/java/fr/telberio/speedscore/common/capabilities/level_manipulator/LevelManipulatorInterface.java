/*
 * Declares the capability contract for rate-limited block construction and destruction plus a tag
 * synced to players, which Forge registers automatically.
 */
package fr.telberio.speedscore.common.capabilities.level_manipulator;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.server.config.ServerConfig;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;

import oshi.util.tuples.Triplet;

@AutoRegisterCapability
public interface LevelManipulatorInterface extends INBTSerializable<CompoundTag>
{
    /**
     * Interface fields are implicitly static final, so both rates are read from the server config
     * once, when the interface is initialized.
     */
    int CONSTRUCTION_RATE = ServerConfig.SERVER_CONFIG.levelManipulatorConstructionRate.get();
    int DESTRUCTION_RATE = ServerConfig.SERVER_CONFIG.levelManipulatorDestructionRate.get();

    void tick(Level levelIn);
    void onServerStopping(Level levelIn);
    CompoundTag getAdditionalData();
    void markAdditionalDataDirty();
    void constructBlocks(List<Pair<BlockPos, BlockState>> blockListIn, int updateFlagsIn);
    void constructBlocksWithBlockEntity(List<Triplet<BlockPos, BlockState, Consumer<BlockEntity>>> blockListIn, int updateFlagsIn);
    void destroyBlocks(List<BlockPos> blockPosListIn, boolean dropBlocksIn, @Nullable Entity destructionSourceIn);

    /**
     * Separate from the INBTSerializable pair: these carry only what the sync message sends to
     * players.
     */
    CompoundTag serializeForSyncing();
    void deserializeForSyncing(CompoundTag serializedDataIn);
}
