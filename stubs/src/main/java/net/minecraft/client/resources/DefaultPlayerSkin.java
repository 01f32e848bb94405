/* Stand-in for Minecraft's net.minecraft.client.resources.DefaultPlayerSkin (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.resources;

public class DefaultPlayerSkin {
}
