/* Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;

    /** A hit on the {@code directionIn} face of the block at {@code blockPosIn}; {@code insideIn} when the ray began inside it (not kept). */
    public BlockHitResult(Vec3 locationIn, Direction directionIn, BlockPos blockPosIn, boolean insideIn) {
        this(false, locationIn, directionIn, blockPosIn);
    }

    private BlockHitResult(boolean missIn, Vec3 locationIn, Direction directionIn, BlockPos blockPosIn) {
        super(locationIn);
        this.miss = missIn;
        this.direction = directionIn;
        this.blockPos = blockPosIn;
    }

    /** Stand-in only: a ray that hit no block, ending at {@code locationIn} (miss). */
    public static BlockHitResult miss(Vec3 locationIn, Direction directionIn, BlockPos blockPosIn) {
        return new BlockHitResult(true, locationIn, directionIn, blockPosIn);
    }

    /** Stand-in only: the block hit (getBlockPos). */
    public BlockPos getBlockPos() {
        return this.blockPos;
    }

    /** Stand-in only: the face hit (getDirection). */
    public Direction getDirection() {
        return this.direction;
    }

    /** getType(): BLOCK, or MISS for {@link #miss}. */
    @Override
    public Type m_6662_() {
        return this.miss ? Type.MISS : Type.BLOCK;
    }
}
