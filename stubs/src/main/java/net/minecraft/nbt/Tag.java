/* Stand-in for Minecraft's net.minecraft.nbt.Tag (not the real class): only the members SpeedsCore calls. */
package net.minecraft.nbt;

public interface Tag {
}
