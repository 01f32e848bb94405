/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.arguments.DoubleArgumentType (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.arguments;

public class DoubleArgumentType implements ArgumentType<Double> {
}
