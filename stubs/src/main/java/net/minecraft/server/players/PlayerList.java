/* Stand-in for Minecraft's net.minecraft.server.players.PlayerList (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server.players;

public class PlayerList {
}
