/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
}
