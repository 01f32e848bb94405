/* Stand-in for Minecraft's net.minecraft.world.level.material.Fluid (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.material;

public abstract class Fluid {
}
