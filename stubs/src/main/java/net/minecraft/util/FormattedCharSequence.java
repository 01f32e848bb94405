/* Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real class): only the members SpeedsCore calls. */
package net.minecraft.util;

public interface FormattedCharSequence {
}
