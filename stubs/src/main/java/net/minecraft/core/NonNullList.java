/* Stand-in for Minecraft's net.minecraft.core.NonNullList (not the real class): only the members SpeedsCore calls.
 * A list refusing null; a sized list keeps its size and {@code clear()} refills it with its default. */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends java.util.AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> listIn, E defaultValueIn) {
        this.list = listIn;
        this.defaultValue = defaultValueIn;
    }

    /** create(): an empty growable list. */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /** of(default, elements...): a fixed-size list of those elements. */
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultValueIn, E... elementsIn) {
        return new NonNullList<>(Arrays.asList(elementsIn), Objects.requireNonNull(defaultValueIn));
    }

    /** Stand-in only: a fixed-size list of {@code sizeIn} times {@code defaultValueIn} (withSize). */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int sizeIn, E defaultValueIn) {
        Object[] elements = new Object[sizeIn];
        Arrays.fill(elements, Objects.requireNonNull(defaultValueIn));
        return new NonNullList<>(Arrays.asList((E[]) elements), defaultValueIn);
    }

    /** The element at {@code indexIn}. */
    public E get(int indexIn) {
        return this.list.get(indexIn);
    }

    /** Replaces the element at {@code indexIn} (never with null). */
    @Override
    public E set(int indexIn, E elementIn) {
        return this.list.set(indexIn, Objects.requireNonNull(elementIn));
    }

    /** Inserts an element (never null) into a growable list. */
    @Override
    public void add(int indexIn, E elementIn) {
        this.list.add(indexIn, Objects.requireNonNull(elementIn));
    }

    /** Removes the element at {@code indexIn} from a growable list. */
    @Override
    public E remove(int indexIn) {
        return this.list.remove(indexIn);
    }

    /** The number of elements. */
    public int size() {
        return this.list.size();
    }

    /** Empties a growable list; refills a sized list with its default. */
    @Override
    public void clear() {
        if (this.defaultValue == null) {
            super.clear();
        } else {
            for (int i = 0; i < this.size(); i++) {
                this.set(i, this.defaultValue);
            }
        }
    }
}
