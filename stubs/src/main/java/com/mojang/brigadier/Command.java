/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.Command (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier;

public interface Command<S> {
}
