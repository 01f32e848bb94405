/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.IntegerArgumentType (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.arguments;

public class IntegerArgumentType implements ArgumentType<Integer> {
}
