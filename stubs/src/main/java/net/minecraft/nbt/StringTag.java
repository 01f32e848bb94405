/* Stand-in for Minecraft's net.minecraft.nbt.StringTag (not the real class): one string, written as modified UTF-8. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the tag holding {@code valueIn} (valueOf). */
    public static StringTag valueOf(String valueIn) {
        return new StringTag(java.util.Objects.requireNonNull(valueIn, "Null string not allowed"));
    }

    /** Stand-in only: the type id, TAG_STRING (getId). */
    public byte getId() {
        return TAG_STRING;
    }

    /** Stand-in only: writes the string (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeUTF(this.value);
    }

    /** copy(): string tags are immutable. */
    public Tag m_6426_() {
        return this;
    }

    /** Stand-in only: the string itself; its SNBT form is {@link #quote} (getAsString). */
    public String getAsString() {
        return this.value;
    }

    /** Stand-in only: {@code textIn} in double quotes, backslashes and quotes escaped (quoteAndEscape). */
    public static String quote(String textIn) {
        return "\"" + textIn.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Same string. */
    @Override
    public boolean equals(Object otherIn) {
        return otherIn instanceof StringTag other && other.value.equals(this.value);
    }

    /** Hash of the string. */
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    /** The quoted SNBT form. */
    @Override
    public String toString() {
        return quote(this.value);
    }
}
