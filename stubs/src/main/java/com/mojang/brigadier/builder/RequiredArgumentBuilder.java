/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.RequiredArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String nameIn, ArgumentType<T> typeIn) {
        this.name = nameIn;
        this.type = typeIn;
    }

    /** Stand-in only: a builder of the argument {@code nameIn} read by {@code typeIn} (argument). */
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String nameIn, ArgumentType<T> typeIn) {
        return new RequiredArgumentBuilder<>(nameIn, typeIn);
    }

    /** Stand-in only: this builder. */
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    /** Stand-in only: the argument node with its children. */
    public ArgumentCommandNode<S, T> build() {
        ArgumentCommandNode<S, T> node = new ArgumentCommandNode<>(this.name, this.type, this.getCommand(), this.getRequirement());
        for (CommandNode<S> child : this.getArguments()) {
            node.addChild(child);
        }
        return node;
    }
}
