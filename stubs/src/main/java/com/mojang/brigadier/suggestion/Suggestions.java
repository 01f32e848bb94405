/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.suggestion.Suggestions (not the real class): only the members SpeedsCore calls. */
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
