/* Stand-in for Minecraft's net.minecraft.network.protocol.Packet (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.protocol;

public interface Packet<T> {
}
