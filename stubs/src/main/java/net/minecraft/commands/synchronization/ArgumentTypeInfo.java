/* Stand-in for Minecraft's net.minecraft.commands.synchronization.ArgumentTypeInfo (not the real class): only the members SpeedsCore calls (none).
 * How an argument type (A) is described to clients by its template (T); the stand-in keeps only the types. */
package net.minecraft.commands.synchronization;

public interface ArgumentTypeInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>, T> {
}
