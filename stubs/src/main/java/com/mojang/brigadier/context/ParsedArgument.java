/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.ParsedArgument (not the real class): an argument's value and where it was read. */
package com.mojang.brigadier.context;

public record ParsedArgument<S, T>(StringRange range, T result) {
}
