/* Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (not the real class): a sound to play on the client. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    /** Stand-in only: the sound event played. */
    SoundEvent getSound();
}
