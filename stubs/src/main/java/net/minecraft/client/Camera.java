/* Stand-in for Minecraft's net.minecraft.client.Camera (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client;

public class Camera {
}
