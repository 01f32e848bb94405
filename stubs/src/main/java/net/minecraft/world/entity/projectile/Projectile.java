/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.projectile;

public abstract class Projectile extends net.minecraft.world.entity.Entity {
}
