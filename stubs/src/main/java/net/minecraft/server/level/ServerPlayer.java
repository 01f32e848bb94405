/* Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
