/* Stand-in for Minecraft's net.minecraft.world.Container (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

public interface Container {
}
