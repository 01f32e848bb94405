package fr.telberio.speedscore.common.capabilities.level_manipulator;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provider of the level_manipulator capability, attached to every level.
 * Holds one {@link LevelManipulatorImplementation} and hands it out.
 */
public class LevelManipulatorProvider implements ICapabilitySerializable<CompoundTag>
{
    public static final Capability<LevelManipulatorInterface> LEVEL_MANIPULATOR = CapabilityManager.get(new CapabilityToken<>(){});

    private final LevelManipulatorImplementation levelManipulator = new LevelManipulatorImplementation();
    private final LazyOptional<LevelManipulatorInterface> levelManipulatorOptional = LazyOptional.of(() -> levelManipulator);

    /**
     * Gives the level manipulator when the level_manipulator capability is asked for.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capabilityIn, @Nullable Direction sideIn)
    {
        return LEVEL_MANIPULATOR.orEmpty(capabilityIn, levelManipulatorOptional);
    }

    /**
     * Saves the level manipulator.
     */
    @Override
    public CompoundTag serializeNBT()
    {
        return levelManipulator.serializeNBT();
    }

    /**
     * Loads the level manipulator.
     */
    @Override
    public void deserializeNBT(CompoundTag nbtIn)
    {
        levelManipulator.deserializeNBT(nbtIn);
    }
}
