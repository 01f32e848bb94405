/* Stand-in for Minecraft's net.minecraft.core.Vec3i (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    /** Stand-in only: the vector (x, y, z). */
    public Vec3i(int xIn, int yIn, int zIn) {
        this.x = xIn;
        this.y = yIn;
        this.z = zIn;
    }

    /** getX() */
    public int m_123341_() {
        return this.x;
    }

    /** getY() */
    public int m_123342_() {
        return this.y;
    }

    /** getZ() */
    public int m_123343_() {
        return this.z;
    }

    /** getCenter(): the centre of this block, (x + 0.5, y + 0.5, z + 0.5). */
    public Vec3 m_252807_() {
        return new Vec3(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D);
    }

    /** Equal coordinates. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof Vec3i other && this.x == other.x && this.y == other.y && this.z == other.z;
    }

    /** Hash of the coordinates. */
    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    /** Orders by y, then z, then x. */
    public int compareTo(Vec3i otherIn) {
        if (this.y != otherIn.y) {
            return Integer.compare(this.y, otherIn.y);
        }
        return this.z != otherIn.z ? Integer.compare(this.z, otherIn.z) : Integer.compare(this.x, otherIn.x);
    }

    /** {@code [x, y, z]}. */
    @Override
    public String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
