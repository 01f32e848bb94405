/* Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.damagesource;

public class DamageType {
}
