/* Stand-in for Minecraft's net.minecraft.network.chat.Style (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.chat;

public class Style {
}
