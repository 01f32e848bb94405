/* Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance (not the real class): a sound at a place, or a UI sound. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final SoundSource source;
    private final float volume;
    private final float pitch;

    /** Stand-in only: a sound at a position. */
    public SimpleSoundInstance(SoundEvent soundIn, SoundSource sourceIn, float volumeIn, float pitchIn, double xIn, double yIn, double zIn) {
        this.sound = soundIn;
        this.source = sourceIn;
        this.volume = volumeIn;
        this.pitch = pitchIn;
    }

    /** Stand-in only (the game's forUI): a UI sound at full volume with this pitch. */
    public static SimpleSoundInstance forUI(SoundEvent soundIn, float pitchIn) {
        return new SimpleSoundInstance(soundIn, null, 0.25F, pitchIn, 0.0, 0.0, 0.0);
    }

    /** The sound event. */
    public SoundEvent getSound() {
        return this.sound;
    }

    /** The channel, or null for a UI sound. */
    public SoundSource getSource() {
        return this.source;
    }

    /** The volume. */
    public float getVolume() {
        return this.volume;
    }

    /** The pitch. */
    public float getPitch() {
        return this.pitch;
    }

}
