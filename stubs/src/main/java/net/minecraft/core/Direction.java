/* Stand-in for Minecraft's net.minecraft.core.Direction (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
