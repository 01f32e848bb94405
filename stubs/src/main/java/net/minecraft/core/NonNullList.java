/* Stand-in for Minecraft's net.minecraft.core.NonNullList (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public class NonNullList<E> extends java.util.AbstractList<E> {
    public E get(int indexIn) {
        return null;
    }
    public int size() {
        return 0;
    }
}
