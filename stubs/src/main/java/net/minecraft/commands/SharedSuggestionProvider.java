/* Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands;

public interface SharedSuggestionProvider {
}
