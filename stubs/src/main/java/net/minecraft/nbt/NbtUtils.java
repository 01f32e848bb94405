/* Stand-in for Minecraft's net.minecraft.nbt.NbtUtils (not the real class): only the members SpeedsCore calls. */
package net.minecraft.nbt;

public class NbtUtils {
}
