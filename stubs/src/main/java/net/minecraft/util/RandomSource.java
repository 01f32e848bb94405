/* Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.util;

public interface RandomSource {
}
