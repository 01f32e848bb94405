/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.tree.LiteralCommandNode (not the real class): a fixed word. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    /** The word {@code literalIn}. */
    public LiteralCommandNode(String literalIn, Command<S> commandIn, Predicate<S> requirementIn) {
        super(commandIn, requirementIn);
        this.literal = literalIn;
    }

    /** The word. */
    public String getName() {
        return this.literal;
    }

    /** Reads the word, which must end at a space or the end of the input. */
    public void parse(StringReader readerIn, CommandContextBuilder<S> contextIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        int end = start + this.literal.length();
        if (readerIn.canRead(this.literal.length()) && readerIn.getString().startsWith(this.literal, start)
                && (end == readerIn.getString().length() || readerIn.getString().charAt(end) == ' ')) {
            readerIn.setCursor(end);
            contextIn.withNode(this, new StringRange(start, end));
            return;
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect().createWithContext(readerIn, this.literal);
    }

    /** The word, when it starts with the text typed. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) {
        if (this.literal.toLowerCase(Locale.ROOT).startsWith(builderIn.getRemaining().toLowerCase(Locale.ROOT))) {
            return builderIn.suggest(this.literal).buildFuture();
        }
        return Suggestions.empty();
    }
}
