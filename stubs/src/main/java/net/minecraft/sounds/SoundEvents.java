/* Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (not the real class): only the members SpeedsCore calls. */
package net.minecraft.sounds;

public class SoundEvents {
}
