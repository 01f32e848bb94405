/* Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public interface BlockGetter {
}
