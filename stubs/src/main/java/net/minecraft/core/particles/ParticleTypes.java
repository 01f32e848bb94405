/* Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.particles;

public class ParticleTypes {
}
