/* Stand-in for Minecraft's net.minecraft.nbt.IntTag (not the real class): one int number. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static IntTag valueOf(int valueIn) {
        return new IntTag(valueIn);
    }

    /** Stand-in only: the value (getAsNumber). */
    public Number getAsNumber() {
        return this.value;
    }

    /** Stand-in only: the type id, TAG_INT (getId). */
    public byte getId() {
        return TAG_INT;
    }

    /** Stand-in only: writes the value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeInt(this.value);
    }

    /** Stand-in only: the value with its SNBT suffix (getAsString). */
    public String getAsString() {
        return this.value + "";
    }
}
