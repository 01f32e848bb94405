/* Stand-in for Forge's net.minecraftforge.server.command.EnumArgument (not the real class): only the members SpeedsCore calls.
 * One constant of an enum, typed by its exact name. */
package net.minecraftforge.server.command;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.commands.SharedSuggestionProvider;

/**
 * Reads one enum constant from an unquoted word, matched by exact case-sensitive name. On an
 * unknown name, the cursor returns to the word's start and the error lists every constant. All
 * constant names are offered as suggestions.
 */
public class EnumArgument<T extends Enum<T>> implements com.mojang.brigadier.arguments.ArgumentType<T> {
    private static final Dynamic2CommandExceptionType INVALID_ENUM = new Dynamic2CommandExceptionType(
            (foundIn, constantsIn) -> new LiteralMessage("Enum constant must be one of " + constantsIn + ", found " + foundIn));
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClassIn) {
        this.enumClass = enumClassIn;
    }

    /** The argument reading a constant of {@code enumClassIn}. */
    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClassIn) {
        return new EnumArgument<>(enumClassIn);
    }

    /** Reads a constant's name. */
    public T parse(StringReader readerIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        String name = readerIn.readUnquotedString();
        try {
            return Enum.valueOf(this.enumClass, name);
        } catch (IllegalArgumentException exception) {
            readerIn.setCursor(start);
            throw INVALID_ENUM.createWithContext(readerIn, name, Arrays.toString(this.enumClass.getEnumConstants()));
        }
    }

    /** The constants' names. */
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) {
        return SharedSuggestionProvider.m_82970_(Stream.of(this.enumClass.getEnumConstants()).map(Enum::name).toList(), builderIn);
    }
}
