/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.ParseResults (not the real class): a parsed command line,
 * with the errors of the branches that failed where parsing stopped. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public record ParseResults<S>(CommandContextBuilder<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
    /** The context built so far. */
    public CommandContextBuilder<S> getContext() {
        return this.context;
    }

    /** The reader, at the point parsing stopped. */
    public StringReader getReader() {
        return this.reader;
    }

    /** The error of each branch that failed there. */
    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return this.exceptions;
    }
}
