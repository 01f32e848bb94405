/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.projectile;

public abstract class AbstractArrow extends Projectile {
}
