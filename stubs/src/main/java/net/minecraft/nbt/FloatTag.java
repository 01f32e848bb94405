/* Stand-in for Minecraft's net.minecraft.nbt.FloatTag (not the real class): one float number. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static FloatTag valueOf(float valueIn) {
        return new FloatTag(valueIn);
    }

    /** Stand-in only: the value (getAsNumber). */
    public Number getAsNumber() {
        return this.value;
    }

    /** Stand-in only: the type id, TAG_FLOAT (getId). */
    public byte getId() {
        return TAG_FLOAT;
    }

    /** Stand-in only: writes the value (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeFloat(this.value);
    }

    /** Stand-in only: the value with its SNBT suffix (getAsString). */
    public String getAsString() {
        return this.value + "f";
    }
}
