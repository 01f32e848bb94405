/* Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (not the real class): only the members SpeedsCore calls. Reads blocks; clip() walks the ray block by block. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    /** getBlockState(BlockPos) */
    BlockState m_8055_(BlockPos posIn);

    /** getFluidState(BlockPos) */
    FluidState m_6425_(BlockPos posIn);

    /** clip(ClipContext): the first block along the ray that stops it (its face and the point hit), or a miss at the end. */
    default BlockHitResult m_45547_(ClipContext contextIn) {
        Vec3 from = contextIn.getFrom();
        Vec3 to = contextIn.getTo();
        double dx = to.m_7096_() - from.m_7096_();
        double dy = to.m_7098_() - from.m_7098_();
        double dz = to.m_7094_() - from.m_7094_();
        int x = (int) Math.floor(from.m_7096_());
        int y = (int) Math.floor(from.m_7098_());
        int z = (int) Math.floor(from.m_7094_());
        BlockPos pos = new BlockPos(x, y, z);
        if (contextIn.stopsAt(this.m_8055_(pos), this.m_6425_(pos))) {
            return new BlockHitResult(from, facing(-dx, -dy, -dz), pos, true);
        }
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double tMaxX = boundary(from.m_7096_(), x, dx);
        double tMaxY = boundary(from.m_7098_(), y, dy);
        double tMaxZ = boundary(from.m_7094_(), z, dz);
        while (true) {
            double t;
            Direction face;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += stepX == 0 ? 0 : 1.0D / Math.abs(dx);
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += stepY == 0 ? 0 : 1.0D / Math.abs(dy);
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += stepZ == 0 ? 0 : 1.0D / Math.abs(dz);
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1.0D) {
                return BlockHitResult.miss(to, facing(-dx, -dy, -dz), BlockPos.m_274561_(to.m_7096_(), to.m_7098_(), to.m_7094_()));
            }
            pos = new BlockPos(x, y, z);
            if (contextIn.stopsAt(this.m_8055_(pos), this.m_6425_(pos))) {
                return new BlockHitResult(new Vec3(from.m_7096_() + dx * t, from.m_7098_() + dy * t, from.m_7094_() + dz * t), face, pos, false);
            }
        }
    }

    /** The fraction of the ray at which it first leaves the block column it starts in along one axis (infinite if it never moves on it). */
    private static double boundary(double startIn, int blockIn, double deltaIn) {
        if (deltaIn > 0) {
            return (blockIn + 1 - startIn) / deltaIn;
        }
        if (deltaIn < 0) {
            return (blockIn - startIn) / deltaIn;
        }
        return Double.POSITIVE_INFINITY;
    }

    /** The direction of the largest component of a vector. */
    private static Direction facing(double xIn, double yIn, double zIn) {
        double ax = Math.abs(xIn);
        double ay = Math.abs(yIn);
        double az = Math.abs(zIn);
        if (ax >= ay && ax >= az) {
            return xIn >= 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return yIn >= 0 ? Direction.UP : Direction.DOWN;
        }
        return zIn >= 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
