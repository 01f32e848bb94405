/* Stand-in for Minecraft's net.minecraft.nbt.LongArrayTag (not the real class): an array of long numbers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag implements Tag {
    private final long[] values;

    /** Stand-in only: the tag holding {@code valuesIn} (not copied). */
    public LongArrayTag(long[] valuesIn) {
        this.values = valuesIn;
    }

    /** Stand-in only: the array itself (getAsArray). */
    public long[] getAsArray() {
        return this.values;
    }

    /** Stand-in only: the type id, TAG_LONG_ARRAY (getId). */
    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    /** Stand-in only: writes the length, then each value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeInt(this.values.length);
        for (long value : this.values) {
            outputIn.writeLong(value);
        }
    }

    /** copy(): a copy of the array. */
    public Tag m_6426_() {
        return new LongArrayTag(this.values.clone());
    }

    /** Stand-in only: the SNBT form, {@code [L;...]} (getAsString). */
    public String getAsString() {
        StringBuilder builder = new StringBuilder("[L;");
        for (int i = 0; i < this.values.length; i++) {
            builder.append(i == 0 ? "" : ",").append(this.values[i]).append("L");
        }
        return builder.append(']').toString();
    }

    /** Same values. */
    @Override
    public boolean equals(Object otherIn) {
        return otherIn instanceof LongArrayTag other && Arrays.equals(other.values, this.values);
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
