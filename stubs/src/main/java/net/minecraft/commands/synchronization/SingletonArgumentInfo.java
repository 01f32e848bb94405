/* Stand-in for Minecraft's net.minecraft.commands.synchronization.SingletonArgumentInfo (not the real class): only the members SpeedsCore calls.
 * The info of an argument type without parameters: every instance is described by the one template. */
package net.minecraft.commands.synchronization;

import java.util.function.Supplier;

public class SingletonArgumentInfo<A extends com.mojang.brigadier.arguments.ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    private final Template template;

    private SingletonArgumentInfo(Supplier<A> constructorIn) {
        this.template = new Template(constructorIn);
    }

    /** contextFree(constructor): the info of an argument type made by {@code constructorIn}. */
    public static <T extends com.mojang.brigadier.arguments.ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(Supplier<T> constructorIn) {
        return new SingletonArgumentInfo<>(constructorIn);
    }

    /** Stand-in only: the one template (unpack). */
    public Template unpack(A argumentIn) {
        return this.template;
    }

    public final class Template implements ArgumentTypeInfo.Template<A> {
        private final Supplier<A> constructor;

        private Template(Supplier<A> constructorIn) {
            this.constructor = constructorIn;
        }

        /** Stand-in only: a new argument type (instantiate). */
        public A instantiate() {
            return this.constructor.get();
        }

        /** Stand-in only: the info this template belongs to (type). */
        public ArgumentTypeInfo<A, ?> type() {
            return SingletonArgumentInfo.this;
        }
    }
}
