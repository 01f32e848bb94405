/* Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource (not the real class): only the members SpeedsCore calls. */
package net.minecraft.server.packs.resources;

public class Resource {
}
