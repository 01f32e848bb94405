/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.StringArgumentType (not the real class): only the members SpeedsCore calls.
 * A quoted string or one unquoted word. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    /** A quoted string or one unquoted word. */
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    /** The string argument {@code nameIn}. */
    public static String getString(CommandContext<?> contextIn, String nameIn) {
        return contextIn.getArgument(nameIn, String.class);
    }

    /** Reads the string. */
    public String parse(StringReader readerIn) throws CommandSyntaxException {
        return readerIn.readString();
    }
}
