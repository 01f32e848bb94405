/* Stand-in for Minecraft's net.minecraft.ChatFormatting (not the real class): only the members SpeedsCore calls.
 * The colours and formats the mod and the stand-ins use, each with its code character. */
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA('3'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    RED('c'),
    YELLOW('e'),
    WHITE('f'),
    OBFUSCATED('k'),
    BOLD('l'),
    STRIKETHROUGH('m'),
    UNDERLINE('n'),
    ITALIC('o'),
    RESET('r');

    private final char code;

    ChatFormatting(char codeIn) {
        this.code = codeIn;
    }

    /** The section sign followed by the code character. */
    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
