/* Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.entity;

/**
 * Empty in this stub, unlike Minecraft's, which holds a type, position and state.
 */
public abstract class BlockEntity {
}
