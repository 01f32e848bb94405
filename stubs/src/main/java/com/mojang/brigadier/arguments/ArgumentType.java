/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.ArgumentType (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public interface ArgumentType<T> {
    /** Reads a value from the reader's cursor, leaving the cursor after it. */
    T parse(StringReader readerIn) throws CommandSyntaxException;

    /** Completions of the text in {@code builderIn}; none by default. */
    default <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) {
        return Suggestions.empty();
    }
}
