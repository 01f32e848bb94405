/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.CommandDispatcher (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
