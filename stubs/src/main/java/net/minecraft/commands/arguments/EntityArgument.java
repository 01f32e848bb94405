/* Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands.arguments;

public class EntityArgument implements com.mojang.brigadier.arguments.ArgumentType<net.minecraft.commands.arguments.selector.EntitySelector> {
}
