/* Stand-in for Minecraft's net.minecraft.nbt.LongTag (not the real class): one long number. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static LongTag valueOf(long valueIn) {
        return new LongTag(valueIn);
    }

    /** Stand-in only: the value (getAsNumber). */
    public Number getAsNumber() {
        return this.value;
    }

    /** Stand-in only: the type id, TAG_LONG (getId). */
    public byte getId() {
        return TAG_LONG;
    }

    /** Stand-in only: writes the value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeLong(this.value);
    }

    /** Stand-in only: the value with its SNBT suffix (getAsString). */
    public String getAsString() {
        return this.value + "L";
    }
}
