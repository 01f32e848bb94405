/* Stand-in for Minecraft's net.minecraft.world.phys.EntityHitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {
}
