/* Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.sounds;

public class SoundManager {
}
