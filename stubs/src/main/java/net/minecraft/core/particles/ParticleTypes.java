/* Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (not the real class): only the members SpeedsCore calls.
 * Each type registers itself under minecraft:<name> in ForgeRegistries.PARTICLE_TYPES. */
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /** EXPLOSION_EMITTER */
    public static final SimpleParticleType f_123812_ = register("explosion_emitter", new SimpleParticleType());
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType());
    /** ASH */
    public static final SimpleParticleType f_123783_ = register("ash", new SimpleParticleType());

    private static SimpleParticleType register(String nameIn, SimpleParticleType typeIn) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", nameIn), typeIn);
        return typeIn;
    }
}
