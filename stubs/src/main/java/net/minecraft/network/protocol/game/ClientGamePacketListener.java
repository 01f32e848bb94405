/* Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
