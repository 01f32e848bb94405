/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.IntegerArgumentType (not the real class): only the members SpeedsCore calls.
 * A int between a minimum and a maximum (both included). */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimumIn, int maximumIn) {
        this.minimum = minimumIn;
        this.maximum = maximumIn;
    }

    /** A int from {@code minIn} to {@code maxIn}. */
    public static IntegerArgumentType integer(int minIn, int maxIn) {
        return new IntegerArgumentType(minIn, maxIn);
    }

    /** The int argument {@code nameIn}. */
    public static int getInteger(CommandContext<?> contextIn, String nameIn) {
        return contextIn.getArgument(nameIn, int.class);
    }

    /** Reads a int; out of bounds is an error at its start. */
    public Integer parse(StringReader readerIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        int result = readerIn.readInt();
        if (result < this.minimum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooLow().createWithContext(readerIn, result, this.minimum);
        }
        if (result > this.maximum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooHigh().createWithContext(readerIn, result, this.maximum);
        }
        return result;
    }
}
