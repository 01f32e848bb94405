/* Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.multiplayer;

public class PlayerInfo {
}
