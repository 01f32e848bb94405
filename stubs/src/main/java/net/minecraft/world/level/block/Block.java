/* Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
}
