/* Stand-in for Mojang's DataFixerUpper's com.mojang.datafixers.util.Pair (not the real class): only the members SpeedsCore calls. */
package com.mojang.datafixers.util;

import java.util.Objects;

public class Pair<F, S> {
    private final F first;
    private final S second;

    /** The pair (first, second). */
    public Pair(F firstIn, S secondIn) {
        this.first = firstIn;
        this.second = secondIn;
    }

    /** The first value. */
    public F getFirst() {
        return this.first;
    }

    /** The second value. */
    public S getSecond() {
        return this.second;
    }

    /** Equal first and second values. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof Pair<?, ?> other && Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second);
    }

    /** Hash of both values. */
    @Override
    public int hashCode() {
        return Objects.hash(this.first, this.second);
    }

    /** {@code (first, second)}. */
    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
