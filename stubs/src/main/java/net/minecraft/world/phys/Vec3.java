/* Stand-in for Minecraft's net.minecraft.world.phys.Vec3 (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public class Vec3 {
}
