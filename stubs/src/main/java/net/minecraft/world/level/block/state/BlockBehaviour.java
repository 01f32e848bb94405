/* Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
}
