/* Stand-in for Minecraft's net.minecraft.world.level.material.Fluids (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.material;

public class Fluids {
}
