/* Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (not the real class): one double number. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static DoubleTag valueOf(double valueIn) {
        return new DoubleTag(valueIn);
    }

    /** Stand-in only: the value (getAsNumber). */
    public Number getAsNumber() {
        return this.value;
    }

    /** Stand-in only: the type id, TAG_DOUBLE (getId). */
    public byte getId() {
        return TAG_DOUBLE;
    }

    /** Stand-in only: writes the value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeDouble(this.value);
    }

    /** Stand-in only: the value with its SNBT suffix (getAsString). */
    public String getAsString() {
        return this.value + "d";
    }
}
