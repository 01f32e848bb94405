/* Stand-in for Minecraft's net.minecraft.nbt.NbtIo (not the real class): Minecraft's binary NBT form.
 * A root is its type id, an empty name and its payload; gzip around it for the compressed form. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    private static final int MAX_DEPTH = 512;

    /** Stand-in only: writes {@code tagIn} as a named root tag (write). */
    public static void write(CompoundTag tagIn, DataOutput outputIn) throws IOException {
        outputIn.writeByte(tagIn.getId());
        outputIn.writeUTF("");
        tagIn.write(outputIn);
    }

    /** Stand-in only: reads a root compound written by {@link #write} (read). */
    public static CompoundTag read(DataInput inputIn) throws IOException {
        byte type = inputIn.readByte();
        if (type != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag");
        }
        inputIn.readUTF();
        return (CompoundTag) readPayload(type, inputIn, 0);
    }

    private static Tag readPayload(byte typeIn, DataInput inputIn, int depthIn) throws IOException {
        if (depthIn > MAX_DEPTH) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > " + MAX_DEPTH);
        }
        switch (typeIn) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(inputIn.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(inputIn.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(inputIn.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(inputIn.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(inputIn.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(inputIn.readUTF());
            case Tag.TAG_LIST: {
                byte elementType = inputIn.readByte();
                int size = length(inputIn);
                if (elementType == Tag.TAG_END && size > 0) {
                    throw new IOException("Missing type on ListTag");
                }
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, inputIn, depthIn + 1));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte type = inputIn.readByte(); type != Tag.TAG_END; type = inputIn.readByte()) {
                    String key = inputIn.readUTF();
                    compound.m_128365_(key, readPayload(type, inputIn, depthIn + 1));
                }
                return compound;
            }
            // Short, byte-array, int-array and long-array ids are not handled in this stub, so
            // they reach this line and throw, whereas Minecraft's NbtIo reads every one of those
            // tag types.
            default: throw new IOException("Invalid tag id: " + typeIn);
        }
    }

    private static int length(DataInput inputIn) throws IOException {
        int length = inputIn.readInt();
        if (length < 0) {
            throw new IOException("Negative NBT length: " + length);
        }
        return length;
    }
}
