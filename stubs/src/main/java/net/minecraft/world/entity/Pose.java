/* Stand-in for Minecraft's net.minecraft.world.entity.Pose (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

public enum Pose {
}
