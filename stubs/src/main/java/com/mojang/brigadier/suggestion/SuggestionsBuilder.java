/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.suggestion.SuggestionsBuilder (not the real class): only the members SpeedsCore calls.
 * Collects completions for the input from {@code start} to its end. */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    /** Stand-in only: a builder completing {@code inputIn} from {@code startIn}. */
    public SuggestionsBuilder(String inputIn, int startIn) {
        this.input = inputIn;
        this.start = startIn;
    }

    /** Stand-in only: the text typed so far for this completion (getRemaining). */
    public String getRemaining() {
        return this.input.substring(this.start);
    }

    /** Stand-in only: {@link #getRemaining()} in lower case (getRemainingLowerCase). */
    public String getRemainingLowerCase() {
        return this.getRemaining().toLowerCase(Locale.ROOT);
    }

    /** Stand-in only: offers {@code textIn}, unless it is exactly what is typed (suggest). */
    public SuggestionsBuilder suggest(String textIn) {
        if (!textIn.equals(this.getRemaining())) {
            this.result.add(new Suggestion(new StringRange(this.start, this.input.length()), textIn));
        }
        return this;
    }

    /** Stand-in only: the completions offered (build). */
    public Suggestions build() {
        return Suggestions.create(this.input, this.result);
    }

    /** Stand-in only: {@link #build()}, already complete (buildFuture). */
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(this.build());
    }
}
