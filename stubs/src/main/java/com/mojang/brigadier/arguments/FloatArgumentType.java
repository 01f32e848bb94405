/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.FloatArgumentType (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.arguments;

public class FloatArgumentType implements ArgumentType<Float> {
}
