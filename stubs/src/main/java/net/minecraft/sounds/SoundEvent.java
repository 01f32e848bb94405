/* Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraft.sounds;

public class SoundEvent {
}
