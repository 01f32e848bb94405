/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.tree.ArgumentCommandNode (not the real class): a named value read by an argument type. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    /** The argument {@code nameIn} read by {@code typeIn}. */
    public ArgumentCommandNode(String nameIn, ArgumentType<T> typeIn, Command<S> commandIn, Predicate<S> requirementIn) {
        super(commandIn, requirementIn);
        this.name = nameIn;
        this.type = typeIn;
    }

    /** The argument name. */
    public String getName() {
        return this.name;
    }

    /** Reads the value with the argument type and records it under the name. */
    public void parse(StringReader readerIn, CommandContextBuilder<S> contextIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        T result = this.type.parse(readerIn);
        StringRange range = new StringRange(start, readerIn.getCursor());
        contextIn.withArgument(this.name, new ParsedArgument<S, T>(range, result));
        contextIn.withNode(this, range);
    }

    /** The type's completions. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) throws CommandSyntaxException {
        return this.type.listSuggestions(contextIn, builderIn);
    }
}
