/* Stand-in for Minecraft's net.minecraft.commands.synchronization.SingletonArgumentInfo (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands.synchronization;

public class SingletonArgumentInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    public final class Template implements ArgumentTypeInfo.Template<A> {
    }
}
