/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.ArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Collection;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = sourceIn -> true;

    /** Stand-in only: this builder as its own type (getThis). */
    protected abstract T getThis();

    /** Stand-in only: the node this builder describes, with its children (build). */
    public abstract CommandNode<S> build();

    /** Adds a child node. */
    public T then(ArgumentBuilder<S, ?> argumentIn) {
        this.arguments.addChild(argumentIn.build());
        return this.getThis();
    }

    /** Runs {@code commandIn} when the input ends at this node. */
    public T executes(Command<S> commandIn) {
        this.command = commandIn;
        return this.getThis();
    }

    /** Lets only sources meeting {@code requirementIn} use this node. */
    public T requires(Predicate<S> requirementIn) {
        this.requirement = requirementIn;
        return this.getThis();
    }

    /** Stand-in only: the child nodes (getArguments). */
    public Collection<CommandNode<S>> getArguments() {
        return this.arguments.getChildren();
    }

    /** Stand-in only: getCommand. */
    public Command<S> getCommand() {
        return this.command;
    }

    /** Stand-in only: getRequirement. */
    public Predicate<S> getRequirement() {
        return this.requirement;
    }
}
