/* Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    /** suggest(candidates, builder): each candidate that the text typed starts, or starts one of its parts after '_', '.', '/', ':' or '-'. */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidatesIn, SuggestionsBuilder builderIn) {
        String typed = builderIn.getRemainingLowerCase();
        for (String candidate : candidatesIn) {
            if (matchesSubStr(typed, candidate.toLowerCase(Locale.ROOT))) {
                builderIn.suggest(candidate);
            }
        }
        return builderIn.buildFuture();
    }

    /** Stand-in only: whether {@code candidateIn} or a part of it after a separator starts with {@code typedIn} (matchesSubStr). */
    static boolean matchesSubStr(String typedIn, String candidateIn) {
        for (int i = 0; i >= 0; i = indexOfSeparator(candidateIn, i)) {
            if (candidateIn.startsWith(typedIn, i)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOfSeparator(String candidateIn, int fromIn) {
        for (int i = fromIn; i < candidateIn.length(); i++) {
            if ("_./:-".indexOf(candidateIn.charAt(i)) >= 0) {
                return i + 1;
            }
        }
        return -1;
    }
}
