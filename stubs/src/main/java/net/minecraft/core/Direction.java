/* Stand-in for Minecraft's net.minecraft.core.Direction (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int xIn, int yIn, int zIn) {
        this.normal = new Vec3i(xIn, yIn, zIn);
    }
}
