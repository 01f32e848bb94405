/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.FloatArgumentType (not the real class): only the members SpeedsCore calls.
 * A float between a minimum and a maximum (both included). */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimumIn, float maximumIn) {
        this.minimum = minimumIn;
        this.maximum = maximumIn;
    }

    /** A float from {@code minIn} to {@code maxIn}. */
    public static FloatArgumentType floatArg(float minIn, float maxIn) {
        return new FloatArgumentType(minIn, maxIn);
    }

    /** The float argument {@code nameIn}. */
    public static float getFloat(CommandContext<?> contextIn, String nameIn) {
        return contextIn.getArgument(nameIn, float.class);
    }

    /** Reads a float; out of bounds is an error at its start. */
    public Float parse(StringReader readerIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        float result = readerIn.readFloat();
        if (result < this.minimum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooLow().createWithContext(readerIn, result, this.minimum);
        }
        if (result > this.maximum) {
            readerIn.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooHigh().createWithContext(readerIn, result, this.maximum);
        }
        return result;
    }
}
