/* Stand-in for Minecraft's net.minecraft.commands.synchronization.ArgumentTypeInfo (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands.synchronization;

public interface ArgumentTypeInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
    public interface Template<A extends com.mojang.brigadier.arguments.ArgumentType<?>> {
    }
}
