/* Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
}
