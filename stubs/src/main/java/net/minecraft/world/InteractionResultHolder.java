/* Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

/** An interaction's result together with an object (the item stack left in the hand). */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    /** Stand-in only: a result holding the object. */
    public InteractionResultHolder(InteractionResult resultIn, T objectIn) {
        this.result = resultIn;
        this.object = objectIn;
    }

    /** consume: the interaction happened (without the swing of a success). */
    public static <T> InteractionResultHolder<T> m_19096_(T objectIn) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, objectIn);
    }

    /** Stand-in only (pass): nothing happened. */
    public static <T> InteractionResultHolder<T> pass(T objectIn) {
        return new InteractionResultHolder<>(InteractionResult.PASS, objectIn);
    }

    /** Stand-in only: the result. */
    public InteractionResult getResult() {
        return this.result;
    }

    /** Stand-in only: the object (the stack for the hand). */
    public T getObject() {
        return this.object;
    }
}
