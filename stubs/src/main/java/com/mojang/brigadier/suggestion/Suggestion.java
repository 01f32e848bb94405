/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.suggestion.Suggestion (not the real class): a text to put over a range of the input. */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange range, String text) {
    /** This suggestion widened to {@code rangeIn}, keeping the input around it. */
    public Suggestion expand(String commandIn, StringRange rangeIn) {
        if (rangeIn.equals(this.range)) {
            return this;
        }
        // Both sides are cut unconditionally, so a rangeIn narrower than this range throws;
        // Brigadier adds each side only where rangeIn reaches past it.
        return new Suggestion(rangeIn, commandIn.substring(rangeIn.start(), this.range.start()) + this.text + commandIn.substring(this.range.end(), rangeIn.end()));
    }
}
