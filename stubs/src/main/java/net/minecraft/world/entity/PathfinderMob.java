/* Stand-in for Minecraft's net.minecraft.world.entity.PathfinderMob (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
}
