/* Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
