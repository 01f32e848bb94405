/* Stand-in for Minecraft's net.minecraft.core.BlockPos (not the real class): only the members SpeedsCore calls.
 * Packs into a long as 26 bits of x, 26 bits of z and 12 bits of y. */
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    /** Stand-in only: the origin (ZERO). */
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    /** Stand-in only: the block position (x, y, z). */
    public BlockPos(int xIn, int yIn, int zIn) {
        super(xIn, yIn, zIn);
    }

    /** containing(x, y, z): the block containing that point. */
    public static BlockPos m_274561_(double xIn, double yIn, double zIn) {
        return new BlockPos(Mth.m_14107_(xIn), Mth.m_14107_(yIn), Mth.m_14107_(zIn));
    }

    /** below() */
    public BlockPos m_7495_() {
        return this.offset(0, -1, 0);
    }

    /** Stand-in only: this position moved by (dx, dy, dz) (offset). */
    public BlockPos offset(int dxIn, int dyIn, int dzIn) {
        return new BlockPos(this.m_123341_() + dxIn, this.m_123342_() + dyIn, this.m_123343_() + dzIn);
    }

    /** Stand-in only: this position packed into a long (asLong). */
    public long asLong() {
        return ((long) this.m_123341_() & 0x3FFFFFFL) << 38 | ((long) this.m_123343_() & 0x3FFFFFFL) << 12 | ((long) this.m_123342_() & 0xFFFL);
    }

    /** Stand-in only: the position packed by {@link #asLong()} (of). */
    public static BlockPos of(long packedIn) {
        return new BlockPos((int) (packedIn >> 38), (int) (packedIn << 52 >> 52), (int) (packedIn << 26 >> 38));
    }
}
