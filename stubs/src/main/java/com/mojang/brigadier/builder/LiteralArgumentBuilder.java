/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /** Stand-in only: a builder of the word {@code literalIn}. */
    protected LiteralArgumentBuilder(String literalIn) {
        this.literal = literalIn;
    }

    /** Stand-in only: a builder of the word {@code literalIn} (literal). */
    public static <S> LiteralArgumentBuilder<S> literal(String literalIn) {
        return new LiteralArgumentBuilder<>(literalIn);
    }

    /** Stand-in only: this builder. */
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    /** Stand-in only: the literal node with its children. */
    public LiteralCommandNode<S> build() {
        LiteralCommandNode<S> node = new LiteralCommandNode<>(this.literal, this.getCommand(), this.getRequirement());
        for (CommandNode<S> child : this.getArguments()) {
            node.addChild(child);
        }
        return node;
    }
}
