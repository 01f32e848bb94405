/* Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance (not the real class): a sound at a place, or a UI sound. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;

    /** Stand-in only: a sound (where, on which channel, how loud and how high are not kept). */
    public SimpleSoundInstance(SoundEvent soundIn) {
        this.sound = soundIn;
    }

    /** Stand-in only (the game's forUI): a UI sound with this pitch. */
    public static SimpleSoundInstance forUI(SoundEvent soundIn, float pitchIn) {
        return new SimpleSoundInstance(soundIn);
    }

    /** The sound event. */
    public SoundEvent getSound() {
        return this.sound;
    }
}
