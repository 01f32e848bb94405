/* Stand-in for Minecraft's net.minecraft.nbt.ByteTag (not the real class): one byte number. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static ByteTag valueOf(byte valueIn) {
        return new ByteTag(valueIn);
    }

    /** Stand-in only: the value (getAsNumber). */
    public Number getAsNumber() {
        return this.value;
    }

    /** Stand-in only: the type id, TAG_BYTE (getId). */
    public byte getId() {
        return TAG_BYTE;
    }

    /** Stand-in only: writes the value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeByte(this.value);
    }

    /** Stand-in only: the value with its SNBT suffix (getAsString). */
    public String getAsString() {
        return this.value + "b";
    }
}
