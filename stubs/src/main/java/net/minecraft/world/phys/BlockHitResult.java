/* Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
