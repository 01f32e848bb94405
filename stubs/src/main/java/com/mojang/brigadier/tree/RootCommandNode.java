/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.tree.RootCommandNode (not the real class): the root of the command tree. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class RootCommandNode<S> extends CommandNode<S> {
    /** An empty root, usable by every source. */
    public RootCommandNode() {
        super(null, sourceIn -> true);
    }

    /** The empty name. */
    public String getName() {
        return "";
    }

    /** Reads nothing. */
    public void parse(StringReader readerIn, CommandContextBuilder<S> contextIn) {
    }

    /** No completions. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) {
        return Suggestions.empty();
    }
}
