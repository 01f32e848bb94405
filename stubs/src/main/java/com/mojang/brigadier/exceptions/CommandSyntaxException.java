/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (not the real class): only the members SpeedsCore calls.
 * A command error with its message and, when known, the input and the cursor where it happened. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    /** Stand-in only: the parser's own errors (BUILT_IN_EXCEPTIONS). */
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();
    private static final int CONTEXT_AMOUNT = 10;
    private final Message message;
    private final String input;
    private final int cursor;

    /** Stand-in only: an error saying {@code messageIn}, without a position. */
    public CommandSyntaxException(Message messageIn) {
        this(messageIn, null, -1);
    }

    /** Stand-in only: an error saying {@code messageIn} at {@code cursorIn} of {@code inputIn}. */
    public CommandSyntaxException(Message messageIn, String inputIn, int cursorIn) {
        super(messageIn.getString(), null, false, false);
        this.message = messageIn;
        this.input = inputIn;
        this.cursor = cursorIn;
    }

    /** The message, then {@code at position N: ...input<--[HERE]} when the position is known. */
    @Override
    public String getMessage() {
        String context = this.getContext();
        return this.message.getString() + (context == null ? "" : " at position " + this.cursor + ": " + context);
    }

    /** Stand-in only: the message alone (getRawMessage). */
    public Message getRawMessage() {
        return this.message;
    }

    /** Stand-in only: up to ten characters before the cursor followed by {@code <--[HERE]}, or null (getContext). */
    public String getContext() {
        if (this.input == null || this.cursor < 0) {
            return null;
        }
        int cursor = Math.min(this.input.length(), this.cursor);
        return (cursor > CONTEXT_AMOUNT ? "..." : "") + this.input.substring(Math.max(0, cursor - CONTEXT_AMOUNT), cursor) + "<--[HERE]";
    }

    /** Stand-in only: the command line, or null (getInput). */
    public String getInput() {
        return this.input;
    }

    /** Stand-in only: the position in the input, or -1 (getCursor). */
    public int getCursor() {
        return this.cursor;
    }
}
