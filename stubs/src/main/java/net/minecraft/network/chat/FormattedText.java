/* Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (not the real class): only the members SpeedsCore calls (none: Component's getString is the one called). */
package net.minecraft.network.chat;

public interface FormattedText {
}
