/* Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (not the real class): only the members SpeedsCore calls. Holds a supplier that is asked once, on first use. */
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(@Nullable Supplier<T> supplierIn) {
        this.supplier = supplierIn;
    }

    /**
     * An optional whose value the supplier gives on first use.
     */
    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplierIn) {
        return supplierIn == null ? empty() : new LazyOptional<>(supplierIn);
    }

    /**
     * The optional without value.
     */
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /**
     * The same optional under another type (a capability hands its value out this way).
     */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * Whether there is a value.
     */
    public boolean isPresent() {
        return resolve() != null;
    }

    /**
     * Runs the consumer with the value, if any.
     */
    public void ifPresent(Consumer<? super T> consumerIn) {
        T current = resolve();
        if (current != null) {
            consumerIn.accept(current);
        }
    }

    /**
     * The value, or that other value.
     */
    public T orElse(T otherIn) {
        T current = resolve();
        return current != null ? current : otherIn;
    }

    @Nullable
    private synchronized T resolve() {
        if (!resolved && supplier != null) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }
}
