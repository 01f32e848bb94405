/* Stand-in for Minecraft's net.minecraft.commands.synchronization.ArgumentTypeInfo (not the real class): only the members SpeedsCore calls.
 * How an argument type is described to clients: the stand-in keeps only the template that recreates it. */
package net.minecraft.commands.synchronization;

public interface ArgumentTypeInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
    /** Stand-in only: the template describing {@code argumentIn} (unpack). */
    T unpack(A argumentIn);

    public interface Template<A extends com.mojang.brigadier.arguments.ArgumentType<?>> {
        /** Stand-in only: a new argument type from this template (instantiate; no build context needed here). */
        A instantiate();

        /** Stand-in only: the info this template belongs to (type). */
        ArgumentTypeInfo<A, ?> type();
    }
}
