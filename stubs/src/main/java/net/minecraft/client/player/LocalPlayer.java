/* Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer {
}
