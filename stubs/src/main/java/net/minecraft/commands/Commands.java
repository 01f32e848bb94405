/* Stand-in for Minecraft's net.minecraft.commands.Commands (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands;

public class Commands {
}
