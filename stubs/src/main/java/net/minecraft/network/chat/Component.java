/* Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.chat;

public interface Component {
}
