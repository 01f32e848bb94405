/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.DynamicCommandExceptionType (not the real class): an error whose message names one value. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

import java.util.function.Function;

public class DynamicCommandExceptionType implements CommandExceptionType {
    private final Function<Object, Message> function;

    /** The kind of error whose message {@code functionIn} makes from the value. */
    public DynamicCommandExceptionType(Function<Object, Message> functionIn) {
        this.function = functionIn;
    }

    /** The error about {@code argIn}, without a position. */
    public CommandSyntaxException create(Object argIn) {
        return new CommandSyntaxException(this.function.apply(argIn));
    }

    /** The error about {@code argIn} at the reader's cursor. */
    public CommandSyntaxException createWithContext(StringReader readerIn, Object argIn) {
        return new CommandSyntaxException(this.function.apply(argIn), readerIn.getString(), readerIn.getCursor());
    }
}
