/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    /** Stand-in only: writes {@code valueIn} to {@code bufferIn} (write). */
    void write(FriendlyByteBuf bufferIn, T valueIn);

    /** Stand-in only: reads a value written by {@link #write} (read). */
    T read(FriendlyByteBuf bufferIn);

    /** Stand-in only: a copy of {@code valueIn} safe to hand to another side (copy). */
    default T copy(T valueIn) {
        return valueIn;
    }
}
