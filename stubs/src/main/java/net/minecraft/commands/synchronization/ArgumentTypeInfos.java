/* Stand-in for Minecraft's net.minecraft.commands.synchronization.ArgumentTypeInfos (not the real class): only the members SpeedsCore calls. */
package net.minecraft.commands.synchronization;

public class ArgumentTypeInfos {
}
