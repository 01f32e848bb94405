/* Stand-in for Minecraft's net.minecraft.sounds.SoundSource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
