/* Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
