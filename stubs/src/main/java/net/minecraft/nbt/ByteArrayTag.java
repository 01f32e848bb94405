/* Stand-in for Minecraft's net.minecraft.nbt.ByteArrayTag (not the real class): an array of byte numbers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] values;

    /** Stand-in only: the tag holding {@code valuesIn} (not copied). */
    public ByteArrayTag(byte[] valuesIn) {
        this.values = valuesIn;
    }

    /** Stand-in only: the array itself (getAsArray). */
    public byte[] getAsArray() {
        return this.values;
    }

    /** Stand-in only: the type id, TAG_BYTE_ARRAY (getId). */
    public byte getId() {
        return TAG_BYTE_ARRAY;
    }

    /** Stand-in only: writes the length, then each value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeInt(this.values.length);
        for (byte value : this.values) {
            outputIn.writeByte(value);
        }
    }

    /** copy(): a copy of the array. */
    public Tag m_6426_() {
        return new ByteArrayTag(this.values.clone());
    }

    /** Stand-in only: the SNBT form, {@code [B;...]} (getAsString). */
    public String getAsString() {
        StringBuilder builder = new StringBuilder("[B;");
        for (int i = 0; i < this.values.length; i++) {
            builder.append(i == 0 ? "" : ",").append(this.values[i]).append("b");
        }
        return builder.append(']').toString();
    }

    /** Same values. */
    @Override
    public boolean equals(Object otherIn) {
        return otherIn instanceof ByteArrayTag other && Arrays.equals(other.values, this.values);
    }

    /** Hash of the values. */
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    /** The SNBT form. */
    @Override
    public String toString() {
        return this.getAsString();
    }
}
