/* Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.player;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
}
