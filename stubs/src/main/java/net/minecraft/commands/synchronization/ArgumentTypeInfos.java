/* Stand-in for Minecraft's net.minecraft.commands.synchronization.ArgumentTypeInfos (not the real class): only the members SpeedsCore calls.
 * Maps argument type classes to their infos. */
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new ConcurrentHashMap<>();

    /** registerByClass(class, info): records {@code infoIn} as the info of {@code classIn} and returns it (Forge's public form). */
    public static <A extends ArgumentType<?>, T, I extends ArgumentTypeInfo<A, T>> I registerByClass(Class<A> classIn, I infoIn) {
        BY_CLASS.put(classIn, infoIn);
        return infoIn;
    }
}
