/* Stand-in for Minecraft's net.minecraft.world.level.ExplosionDamageCalculator (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
