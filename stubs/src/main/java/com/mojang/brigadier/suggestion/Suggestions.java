/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.suggestion.Suggestions (not the real class): only the members SpeedsCore calls.
 * The completions for one range of the input, sorted by text. */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());
    private final List<Suggestion> suggestions;

    /** Stand-in only: the completions {@code suggestionsIn}. */
    public Suggestions(List<Suggestion> suggestionsIn) {
        this.suggestions = suggestionsIn;
    }

    /** No completions, already complete. */
    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    /** Stand-in only: the completions, sorted by text (getList). */
    public List<Suggestion> getList() {
        return this.suggestions;
    }

    /** Stand-in only: the completions widened to one common range, without duplicates, sorted by text (create). */
    public static Suggestions create(String commandIn, Collection<Suggestion> suggestionsIn) {
        if (suggestionsIn.isEmpty()) {
            return EMPTY;
        }
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (Suggestion suggestion : suggestionsIn) {
            start = Math.min(start, suggestion.range().start());
            end = Math.max(end, suggestion.range().end());
        }
        StringRange range = new StringRange(start, end);
        Set<Suggestion> texts = new LinkedHashSet<>();
        for (Suggestion suggestion : suggestionsIn) {
            texts.add(suggestion.expand(commandIn, range));
        }
        List<Suggestion> sorted = new ArrayList<>(texts);
        sorted.sort((aIn, bIn) -> aIn.text().compareToIgnoreCase(bIn.text()));
        return new Suggestions(sorted);
    }
}
