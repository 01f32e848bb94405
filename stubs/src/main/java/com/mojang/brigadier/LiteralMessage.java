/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.LiteralMessage (not the real class): a plain text message. */
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    /** The message {@code stringIn}. */
    public LiteralMessage(String stringIn) {
        this.string = stringIn;
    }

    /** The message text. */
    public String getString() {
        return this.string;
    }

    /** The message text. */
    @Override
    public String toString() {
        return this.string;
    }
}
