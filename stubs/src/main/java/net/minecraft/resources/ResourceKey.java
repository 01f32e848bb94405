/* Stand-in for Minecraft's net.minecraft.resources.ResourceKey (not the real class): only the members SpeedsCore calls. */
package net.minecraft.resources;

public class ResourceKey<T> {
}
