/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.projectile;

public class ProjectileUtil {
}
