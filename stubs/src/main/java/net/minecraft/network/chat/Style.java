/* Stand-in for Minecraft's net.minecraft.network.chat.Style (not the real class): only the members SpeedsCore calls.
 * Immutable: a colour and the five formats. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    /** Stand-in only: no colour, no format (EMPTY). */
    public static final Style EMPTY = new Style(null, false, false, false, false, false);
    private final ChatFormatting color;
    private final boolean bold;
    private final boolean italic;
    private final boolean underlined;
    private final boolean strikethrough;
    private final boolean obfuscated;

    private Style(ChatFormatting colorIn, boolean boldIn, boolean italicIn, boolean underlinedIn, boolean strikethroughIn, boolean obfuscatedIn) {
        this.color = colorIn;
        this.bold = boldIn;
        this.italic = italicIn;
        this.underlined = underlinedIn;
        this.strikethrough = strikethroughIn;
        this.obfuscated = obfuscatedIn;
    }

    /** Stand-in only: this style with {@code formatIn} applied; a colour replaces the colour, RESET gives EMPTY (applyFormat). */
    public Style applyFormat(ChatFormatting formatIn) {
        return switch (formatIn) {
            case BOLD -> new Style(this.color, true, this.italic, this.underlined, this.strikethrough, this.obfuscated);
            case ITALIC -> new Style(this.color, this.bold, true, this.underlined, this.strikethrough, this.obfuscated);
            case UNDERLINE -> new Style(this.color, this.bold, this.italic, true, this.strikethrough, this.obfuscated);
            case STRIKETHROUGH -> new Style(this.color, this.bold, this.italic, this.underlined, true, this.obfuscated);
            case OBFUSCATED -> new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, true);
            case RESET -> EMPTY;
            default -> new Style(formatIn, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated);
        };
    }
}
