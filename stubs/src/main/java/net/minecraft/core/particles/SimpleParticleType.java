/* Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (not the real class): only the members SpeedsCore calls.
 * A particle type without options: the type is its own options. */
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    /** Stand-in only: this type (getType). */
    public SimpleParticleType getType() {
        return this;
    }
}
