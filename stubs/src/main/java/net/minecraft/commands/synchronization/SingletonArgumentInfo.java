/* Stand-in for Minecraft's net.minecraft.commands.synchronization.SingletonArgumentInfo (not the real class): only the members SpeedsCore calls.
 * The info of an argument type without parameters: every instance is described by the one template. */
package net.minecraft.commands.synchronization;

import java.util.function.Supplier;

public class SingletonArgumentInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    /** contextFree(constructor): the info of an argument type made by {@code constructorIn}. */
    public static <T extends com.mojang.brigadier.arguments.ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(Supplier<T> constructorIn) {
        return new SingletonArgumentInfo<>();
    }

    /** The one template (nothing of it is called). */
    public final class Template {
    }
}
