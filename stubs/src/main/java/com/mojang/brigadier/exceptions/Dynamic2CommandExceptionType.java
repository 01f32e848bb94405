/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType (not the real class): an error whose message names two values. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

import java.util.function.BiFunction;

public class Dynamic2CommandExceptionType implements CommandExceptionType {
    private final BiFunction<Object, Object, Message> function;

    /** The kind of error whose message {@code functionIn} makes from the two values. */
    public Dynamic2CommandExceptionType(BiFunction<Object, Object, Message> functionIn) {
        this.function = functionIn;
    }

    /** The error about {@code aIn} and {@code bIn} at the reader's cursor. */
    public CommandSyntaxException createWithContext(StringReader readerIn, Object aIn, Object bIn) {
        return new CommandSyntaxException(this.function.apply(aIn, bIn), readerIn.getString(), readerIn.getCursor());
    }
}
