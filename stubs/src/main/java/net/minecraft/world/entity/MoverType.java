/* Stand-in for Minecraft's net.minecraft.world.entity.MoverType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

public enum MoverType {
}
