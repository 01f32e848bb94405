/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.tree.CommandNode (not the real class): a node of the command tree
 * with its children, its command and the requirement a source must meet to use it. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Map<String, LiteralCommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private Command<S> command;

    /** A node running {@code commandIn} (or null), usable by sources meeting {@code requirementIn}. */
    protected CommandNode(Command<S> commandIn, Predicate<S> requirementIn) {
        this.command = commandIn;
        this.requirement = requirementIn;
    }

    /** The name: the literal or the argument name. */
    public abstract String getName();

    /** Reads this node from {@code readerIn} into {@code contextIn}. */
    public abstract void parse(StringReader readerIn, CommandContextBuilder<S> contextIn) throws CommandSyntaxException;

    /** Completions of the text in {@code builderIn}. */
    public abstract CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) throws CommandSyntaxException;

    /** The command run when the input ends here, or null. */
    public Command<S> getCommand() {
        return this.command;
    }

    /** Whether {@code sourceIn} meets this node's requirement. */
    public boolean canUse(S sourceIn) {
        return this.requirement.test(sourceIn);
    }

    /** The child nodes. */
    public Collection<CommandNode<S>> getChildren() {
        return this.children.values();
    }

    /** Adds a child; a child of the same name is merged (its command and children join the existing one). */
    public void addChild(CommandNode<S> nodeIn) {
        CommandNode<S> existing = this.children.get(nodeIn.getName());
        if (existing != null) {
            if (nodeIn.getCommand() != null) {
                existing.command = nodeIn.getCommand();
            }
            for (CommandNode<S> grandChild : nodeIn.getChildren()) {
                existing.addChild(grandChild);
            }
            return;
        }
        this.children.put(nodeIn.getName(), nodeIn);
        if (nodeIn instanceof LiteralCommandNode<S> literal) {
            this.literals.put(literal.getName(), literal);
        } else if (nodeIn instanceof ArgumentCommandNode<S, ?> argument) {
            this.arguments.put(argument.getName(), argument);
        }
    }

    /** The children worth trying at the reader's cursor: the literal spelled there if any, else the arguments. */
    public Collection<? extends CommandNode<S>> getRelevantNodes(StringReader readerIn) {
        if (!this.literals.isEmpty()) {
            String text = readerIn.getRemaining();
            int space = text.indexOf(' ');
            LiteralCommandNode<S> literal = this.literals.get(space < 0 ? text : text.substring(0, space));
            if (literal != null) {
                return Collections.singleton(literal);
            }
        }
        return this.arguments.values();
    }
}
