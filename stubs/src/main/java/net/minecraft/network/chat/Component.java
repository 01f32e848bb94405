/* Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real class): only the members SpeedsCore calls.
 * getString() renders translations from every assets/<ns>/lang/en_us.json on the class path (see MutableComponent). */
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message, FormattedText {
    /** The plain text: contents then siblings, translations resolved. */
    String getString();

    /** copy(): a mutable copy with the same contents, style and siblings. */
    MutableComponent m_6881_();

    /** getStyle() */
    Style m_7383_();

    /** literal(text) */
    static MutableComponent m_237113_(String textIn) {
        return new MutableComponent(textIn, null, new Object[0]);
    }

    /** translatable(key) */
    static MutableComponent m_237115_(String keyIn) {
        return new MutableComponent(null, keyIn, new Object[0]);
    }

    /** translatable(key, args...): {@code %s} and {@code %1$s} in the translation take the arguments. */
    static MutableComponent m_237110_(String keyIn, Object... argsIn) {
        return new MutableComponent(null, keyIn, argsIn);
    }

    /** empty(): a component with no text. */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
