/* Stand-in for Minecraft's net.minecraft.ChatFormatting (not the real class): only the members SpeedsCore calls. */
package net.minecraft;

public enum ChatFormatting {
}
