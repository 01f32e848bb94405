/* Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (not the real class): only the members SpeedsCore calls.
 * Built on a netty ByteBuf that it wraps; it offers the ByteBuf calls that are used and adds the game's encodings:
 * var-ints, UTF-8 strings, enums, UUIDs, block positions, resource keys and NBT in its binary form. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private final ByteBuf source;

    /** The buffer reading from and writing to {@code sourceIn} (indexes included). */
    public FriendlyByteBuf(ByteBuf sourceIn) {
        this.source = sourceIn;
    }

    /** Stand-in only: writes {@code valueIn} in 7-bit groups, low group first, high bit set while more follow (writeVarInt). */
    public FriendlyByteBuf writeVarInt(int valueIn) {
        int value = valueIn;
        while ((value & ~0x7F) != 0) {
            this.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.writeByte(value);
        return this;
    }

    /** Stand-in only: reads a var-int of at most 5 bytes (readVarInt). */
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte b = this.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    /** Stand-in only: writes the UTF-8 byte length as a var-int, then the bytes (writeUtf). */
    public FriendlyByteBuf writeUtf(String stringIn) {
        if (stringIn.length() > MAX_STRING_LENGTH) {
            throw new RuntimeException("String too big (was " + stringIn.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = stringIn.getBytes(StandardCharsets.UTF_8);
        this.writeVarInt(bytes.length);
        this.source.writeBytes(bytes);
        return this;
    }

    /** Stand-in only: reads a string written by {@link #writeUtf} (readUtf). */
    public String readUtf() {
        int length = this.readVarInt();
        if (length < 0 || length > MAX_STRING_LENGTH * 3 || length > this.source.readableBytes()) {
            throw new RuntimeException("The received encoded string buffer length is invalid: " + length);
        }
        return this.source.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }

    /** Stand-in only: writes {@code locationIn} as its string (writeResourceLocation). */
    public FriendlyByteBuf writeResourceLocation(ResourceLocation locationIn) {
        return this.writeUtf(locationIn.toString());
    }

    /** Stand-in only: reads a location written by {@link #writeResourceLocation} (readResourceLocation). */
    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(this.readUtf());
    }

    /** writeResourceKey(key): its location. */
    public void m_236858_(ResourceKey<?> keyIn) {
        this.writeResourceLocation(keyIn.location());
    }

    /** readResourceKey(registryKey): the key in {@code registryKeyIn} of the location read. */
    public <T> ResourceKey<T> m_236801_(ResourceKey<? extends Registry<T>> registryKeyIn) {
        return ResourceKey.create(registryKeyIn, this.readResourceLocation());
    }

    /** writeEnum(value): its ordinal as a var-int. */
    public FriendlyByteBuf m_130068_(Enum<?> valueIn) {
        return this.writeVarInt(valueIn.ordinal());
    }

    /** readEnum(enumClass): the constant of the ordinal read. */
    public <T extends Enum<T>> T m_130066_(Class<T> enumClassIn) {
        return enumClassIn.getEnumConstants()[this.readVarInt()];
    }

    /** writeUUID(uuid): the most, then the least significant long. */
    public FriendlyByteBuf m_130077_(UUID uuidIn) {
        this.writeLong(uuidIn.getMostSignificantBits());
        this.writeLong(uuidIn.getLeastSignificantBits());
        return this;
    }

    /** readUUID() */
    public UUID m_130259_() {
        return new UUID(this.readLong(), this.readLong());
    }

    /** writeBlockPos(pos): the position packed into a long. */
    public FriendlyByteBuf m_130064_(BlockPos posIn) {
        this.writeLong(posIn.asLong());
        return this;
    }

    /** readBlockPos() */
    public BlockPos m_130135_() {
        return BlockPos.of(this.readLong());
    }

    /** writeNbt(tag): the tag in NBT's binary form, or a single 0 byte for null. */
    public FriendlyByteBuf m_130079_(CompoundTag tagIn) {
        if (tagIn == null) {
            this.writeByte(0);
            return this;
        }
        try {
            NbtIo.write(tagIn, new DataOutputStream(new ByteBufOutputStream(this.source)));
        } catch (IOException exception) {
            throw new RuntimeException("Failed to write NBT", exception);
        }
        return this;
    }

    /** readNbt(): the tag written by {@link #m_130079_}, or null. */
    public CompoundTag m_130260_() {
        if (this.source.getByte(this.source.readerIndex()) == 0) {
            this.readByte();
            return null;
        }
        try {
            return NbtIo.read(new DataInputStream(new ByteBufInputStream(this.source)));
        } catch (IOException exception) {
            throw new RuntimeException("Failed to read NBT", exception);
        }
    }

    /** Writes a byte (ByteBuf). */
    public FriendlyByteBuf writeByte(int valueIn) {
        this.source.writeByte(valueIn);
        return this;
    }

    /** Reads a byte (ByteBuf). */
    public byte readByte() {
        return this.source.readByte();
    }

    /** Writes a boolean as one byte (ByteBuf). */
    public FriendlyByteBuf writeBoolean(boolean valueIn) {
        this.source.writeBoolean(valueIn);
        return this;
    }

    /** Reads a boolean (ByteBuf). */
    public boolean readBoolean() {
        return this.source.readBoolean();
    }

    /** Writes a big-endian int (ByteBuf). */
    public FriendlyByteBuf writeInt(int valueIn) {
        this.source.writeInt(valueIn);
        return this;
    }

    /** Reads a big-endian int (ByteBuf). */
    public int readInt() {
        return this.source.readInt();
    }

    /** Writes a big-endian long (ByteBuf). */
    public FriendlyByteBuf writeLong(long valueIn) {
        this.source.writeLong(valueIn);
        return this;
    }

    /** Reads a big-endian long (ByteBuf). */
    public long readLong() {
        return this.source.readLong();
    }
}
