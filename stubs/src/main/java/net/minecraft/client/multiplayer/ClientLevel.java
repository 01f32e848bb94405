/* Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
}
