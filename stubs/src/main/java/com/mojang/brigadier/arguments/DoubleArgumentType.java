/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.DoubleArgumentType (not the real class): only the members SpeedsCore calls.
 * A double between a minimum and a maximum (both included). */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimumIn, double maximumIn) {
        this.minimum = minimumIn;
        this.maximum = maximumIn;
    }

    /** A double from {@code minIn} to {@code maxIn}. */
    public static DoubleArgumentType doubleArg(double minIn, double maxIn) {
        return new DoubleArgumentType(minIn, maxIn);
    }

    /** The double argument {@code nameIn}. */
    public static double getDouble(CommandContext<?> contextIn, String nameIn) {
        return contextIn.getArgument(nameIn, double.class);
    }

    /** Reads a double; out of bounds is an error at its start. */
    public Double parse(StringReader readerIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        double result = readerIn.readDouble();
        if (result < this.minimum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.doubleTooLow().createWithContext(readerIn, result, this.minimum);
        }
        if (result > this.maximum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.doubleTooHigh().createWithContext(readerIn, result, this.maximum);
        }
        return result;
    }
}
