/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.builder.RequiredArgumentBuilder (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
}
