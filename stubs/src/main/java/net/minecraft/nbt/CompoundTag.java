/* Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (not the real class): only the members SpeedsCore calls. */
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
