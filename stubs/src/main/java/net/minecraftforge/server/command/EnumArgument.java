/* Stand-in for Forge's net.minecraftforge.server.command.EnumArgument (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.server.command;

public class EnumArgument<T extends Enum<T>> implements com.mojang.brigadier.arguments.ArgumentType<T> {
}
