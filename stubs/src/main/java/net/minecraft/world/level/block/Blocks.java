/* Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block;

public class Blocks {
}
