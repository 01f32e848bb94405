/* Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (not the real class): only the members SpeedsCore calls.
 * Each sound registers itself under minecraft:<name> in ForgeRegistries.SOUND_EVENTS. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");

    private static SoundEvent register(String nameIn) {
        ResourceLocation location = new ResourceLocation("minecraft", nameIn);
        SoundEvent sound = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, sound);
        return sound;
    }
}
