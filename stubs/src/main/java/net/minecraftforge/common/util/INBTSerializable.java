/* Stand-in for Forge's net.minecraftforge.common.util.INBTSerializable (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.util;

public interface INBTSerializable<T extends net.minecraft.nbt.Tag> {
    /**
     * Saves this object to a tag.
     */
    T serializeNBT();

    /**
     * Loads this object from a tag that {@link #serializeNBT()} gave.
     */
    void deserializeNBT(T nbtIn);
}
