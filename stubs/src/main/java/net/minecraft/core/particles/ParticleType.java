/* Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    /** Stand-in only: a type; {@code overrideLimiterIn} when its particles show even with particles reduced. */
    protected ParticleType(boolean overrideLimiterIn) {
        this.overrideLimiter = overrideLimiterIn;
    }
}
