/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.CommandContext (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
