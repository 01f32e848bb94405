/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.Command (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    /** Stand-in only: runs the command; the result counts its successes (run). */
    int run(CommandContext<S> contextIn) throws CommandSyntaxException;
}
