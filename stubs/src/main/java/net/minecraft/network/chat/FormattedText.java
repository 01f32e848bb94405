/* Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.chat;

public interface FormattedText {
    /** The plain text, without styles. */
    String getString();
}
