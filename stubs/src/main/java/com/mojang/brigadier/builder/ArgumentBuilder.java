/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.ArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
}
