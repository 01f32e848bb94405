/* Stand-in for Minecraft's net.minecraft.core.SectionPos (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

import net.minecraft.util.Mth;

public class SectionPos {
    /** blockToSectionCoord(double): the 16-block section holding that coordinate. */
    public static int m_235865_(double coordIn) {
        return Mth.m_14107_(coordIn) >> 4;
    }
}
