/* Stand-in for Minecraft's net.minecraft.tags.TagKey (not the real class): only the members SpeedsCore calls. */
package net.minecraft.tags;

public class TagKey<T> {
}
