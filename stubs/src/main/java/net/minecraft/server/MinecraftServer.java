/* Stand-in for Minecraft's net.minecraft.server.MinecraftServer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server;

public class MinecraftServer {
}
