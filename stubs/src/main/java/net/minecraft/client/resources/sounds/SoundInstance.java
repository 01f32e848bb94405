/* Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (not the real class): a sound to play on the client. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    /** Stand-in only: the sound event played. */
    SoundEvent getSound();

    /** Stand-in only: the channel (null for the UI's master channel). */
    SoundSource getSource();

    /** Stand-in only: the volume. */
    float getVolume();

    /** Stand-in only: the pitch. */
    float getPitch();
}
