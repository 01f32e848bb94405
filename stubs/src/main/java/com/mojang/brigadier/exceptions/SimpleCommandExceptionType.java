/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.SimpleCommandExceptionType (not the real class): an error with a fixed message. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class SimpleCommandExceptionType implements CommandExceptionType {
    private final Message message;

    /** The kind of error saying {@code messageIn}. */
    public SimpleCommandExceptionType(Message messageIn) {
        this.message = messageIn;
    }

    /** The error, without a position. */
    public CommandSyntaxException create() {
        return new CommandSyntaxException(this.message);
    }

    /** The error at the reader's cursor. */
    public CommandSyntaxException createWithContext(StringReader readerIn) {
        return new CommandSyntaxException(this.message, readerIn.getString(), readerIn.getCursor());
    }
}
