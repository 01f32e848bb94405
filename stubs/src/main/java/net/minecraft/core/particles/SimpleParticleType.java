/* Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
