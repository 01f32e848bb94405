/* Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network;

public class FriendlyByteBuf {
}
