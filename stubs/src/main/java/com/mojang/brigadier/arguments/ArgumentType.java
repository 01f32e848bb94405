/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.ArgumentType (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
