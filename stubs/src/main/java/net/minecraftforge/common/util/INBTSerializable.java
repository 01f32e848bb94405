/* Stand-in for Forge's net.minecraftforge.common.util.INBTSerializable (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.util;

public interface INBTSerializable<T extends net.minecraft.nbt.Tag> {
}
