/* Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** Stand-in only: the particle type (getType). */
    ParticleType<?> getType();
}
