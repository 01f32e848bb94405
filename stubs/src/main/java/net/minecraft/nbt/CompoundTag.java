/* Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (not the real class): only the members SpeedsCore calls.
 * Named tags; a getter of a missing key or of another type returns the game's default (0, false, "", a new empty tag). */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    /** An empty compound. */
    public CompoundTag() {
    }

    /** Stand-in only: the type id, TAG_COMPOUND (getId). */
    public byte getId() {
        return TAG_COMPOUND;
    }

    /** Stand-in only: writes each entry (type id, name, payload) and then TAG_END (write). */
    public void write(DataOutput outputIn) throws IOException {
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            outputIn.writeByte(entry.getValue().getId());
            outputIn.writeUTF(entry.getKey());
            entry.getValue().write(outputIn);
        }
        outputIn.writeByte(TAG_END);
    }

    /** copy(): a deep copy. */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    /** Stand-in only: the tag under {@code keyIn}, or null (get). */
    public Tag get(String keyIn) {
        return this.tags.get(keyIn);
    }

    /** contains(key) */
    public boolean m_128441_(String keyIn) {
        return this.tags.containsKey(keyIn);
    }

    /** remove(key) */
    public void m_128473_(String keyIn) {
        this.tags.remove(keyIn);
    }

    /** put(key, tag): returns the previous tag, or null. */
    public Tag m_128365_(String keyIn, Tag tagIn) {
        if (tagIn == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + keyIn);
        }
        return this.tags.put(keyIn, tagIn);
    }

    /** putByte(key, value) */
    public void m_128344_(String keyIn, byte valueIn) {
        this.tags.put(keyIn, ByteTag.valueOf(valueIn));
    }

    /** putBoolean(key, value): a byte, 1 or 0. */
    public void m_128379_(String keyIn, boolean valueIn) {
        this.m_128344_(keyIn, (byte) (valueIn ? 1 : 0));
    }

    /** putInt(key, value) */
    public void m_128405_(String keyIn, int valueIn) {
        this.tags.put(keyIn, IntTag.valueOf(valueIn));
    }

    /** putLong(key, value) */
    public void m_128356_(String keyIn, long valueIn) {
        this.tags.put(keyIn, LongTag.valueOf(valueIn));
    }

    /** putFloat(key, value) */
    public void m_128350_(String keyIn, float valueIn) {
        this.tags.put(keyIn, FloatTag.valueOf(valueIn));
    }

    /** putDouble(key, value) */
    public void m_128347_(String keyIn, double valueIn) {
        this.tags.put(keyIn, DoubleTag.valueOf(valueIn));
    }

    /** putString(key, value) */
    public void m_128359_(String keyIn, String valueIn) {
        this.tags.put(keyIn, StringTag.valueOf(valueIn));
    }

    private NumericTag number(String keyIn) {
        return this.tags.get(keyIn) instanceof NumericTag number ? number : null;
    }

    /** Stand-in only: the byte under {@code keyIn}, or 0 (getByte). */
    public byte getByte(String keyIn) {
        NumericTag number = this.number(keyIn);
        return number == null ? 0 : number.getAsByte();
    }

    /** getBoolean(key): whether the number under {@code keyIn} is not 0. */
    public boolean m_128471_(String keyIn) {
        return this.getByte(keyIn) != 0;
    }

    /** getInt(key), or 0. */
    public int m_128451_(String keyIn) {
        NumericTag number = this.number(keyIn);
        return number == null ? 0 : number.getAsInt();
    }

    /** getLong(key), or 0. */
    public long m_128454_(String keyIn) {
        NumericTag number = this.number(keyIn);
        return number == null ? 0L : number.getAsLong();
    }

    /** getFloat(key), or 0. */
    public float m_128457_(String keyIn) {
        NumericTag number = this.number(keyIn);
        return number == null ? 0.0F : number.getAsFloat();
    }

    /** getDouble(key), or 0. */
    public double m_128459_(String keyIn) {
        NumericTag number = this.number(keyIn);
        return number == null ? 0.0D : number.getAsDouble();
    }

    /** getString(key), or "" when it holds no string. */
    public String m_128461_(String keyIn) {
        return this.tags.get(keyIn) instanceof StringTag string ? string.getAsString() : "";
    }

    /** getCompound(key): the compound itself (changes show), or a new empty one. */
    public CompoundTag m_128469_(String keyIn) {
        return this.tags.get(keyIn) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** getList(key, elementType): the list itself when its elements are of {@code typeIn} (or it is empty), else a new empty list. */
    public ListTag m_128437_(String keyIn, int typeIn) {
        if (this.tags.get(keyIn) instanceof ListTag list && (list.isEmpty() || list.getElementType() == typeIn)) {
            return list;
        }
        return new ListTag();
    }

    /** Stand-in only: the SNBT form, keys sorted (getAsString). */
    public String getAsString() {
        StringBuilder builder = new StringBuilder("{");
        for (String key : new TreeSet<>(this.tags.keySet())) {
            builder.append(builder.length() == 1 ? "" : ",");
            builder.append(key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quote(key)).append(':').append(this.tags.get(key));
        }
        return builder.append('}').toString();
    }

    /** Same entries. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof CompoundTag other && this.tags.equals(other.tags);
    }

    /** Hash of the entries. */
    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    /** The SNBT form. */
    @Override
    public String toString() {
        return this.getAsString();
    }
}
