/* Stand-in for Minecraft's net.minecraft.nbt.IntArrayTag (not the real class): an array of int numbers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] values;

    /** Stand-in only: the tag holding {@code valuesIn} (not copied). */
    public IntArrayTag(int[] valuesIn) {
        this.values = valuesIn;
    }

    /** Stand-in only: the array itself (getAsArray). */
    public int[] getAsArray() {
        return this.values;
    }

    /** Stand-in only: the type id, TAG_INT_ARRAY (getId). */
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    /** Stand-in only: writes the length, then each value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeInt(this.values.length);
        for (int value : this.values) {
            outputIn.writeInt(value);
        }
    }

    /** copy(): a copy of the array. */
    public Tag m_6426_() {
        return new IntArrayTag(this.values.clone());
    }

    /** Stand-in only: the SNBT form, {@code [I;...]} (getAsString). */
    public String getAsString() {
        StringBuilder builder = new StringBuilder("[I;");
        for (int i = 0; i < this.values.length; i++) {
            builder.append(i == 0 ? "" : ",").append(this.values[i]).append("");
        }
        return builder.append(']').toString();
    }

    /** Same values. */
    @Override
    public boolean equals(Object otherIn) {
        return otherIn instanceof IntArrayTag other && Arrays.equals(other.values, this.values);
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
