/* Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands.arguments.selector;

public class EntitySelector {
}
