/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.StringRange (not the real class): a start and end in the command line. */
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {
    /** The empty range at {@code posIn}. */
    public static StringRange at(int posIn) {
        return new StringRange(posIn, posIn);
    }

    /** Whether start and end are equal. */
    public boolean isEmpty() {
        return this.start == this.end;
    }
}
