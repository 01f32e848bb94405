/* Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real class): only the members SpeedsCore calls.
 * A run of text ready to draw; the stand-ins implementing it give its plain text through toString(). */
package net.minecraft.util;

public interface FormattedCharSequence {
}
