/* Stand-in for Minecraft's net.minecraft.world.level.block.BaseFireBlock (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block;

public abstract class BaseFireBlock extends Block {
}
