/* Stand-in for Minecraft's net.minecraft.nbt.NbtUtils (not the real class): only the members SpeedsCore calls. */
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public class NbtUtils {
    /** writeBlockPos(pos): a compound with the ints X, Y and Z. */
    public static CompoundTag m_129224_(BlockPos posIn) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", posIn.m_123341_());
        tag.m_128405_("Y", posIn.m_123342_());
        tag.m_128405_("Z", posIn.m_123343_());
        return tag;
    }

    /** readBlockPos(tag): the position written by {@link #m_129224_}. */
    public static BlockPos m_129239_(CompoundTag tagIn) {
        return new BlockPos(tagIn.m_128451_("X"), tagIn.m_128451_("Y"), tagIn.m_128451_("Z"));
    }
}
