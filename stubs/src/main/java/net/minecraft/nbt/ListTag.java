/* Stand-in for Minecraft's net.minecraft.nbt.ListTag (not the real class): only the members SpeedsCore calls.
 * A list whose elements all have one type id, fixed by the first element added. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    /** An empty list. */
    public ListTag() {
    }

    /** Stand-in only: the type id, TAG_LIST (getId). */
    public byte getId() {
        return TAG_LIST;
    }

    /** Stand-in only: the type id of the elements, 0 while empty (getElementType). */
    public byte getElementType() {
        return this.type;
    }

    /** Stand-in only: writes the element type, the size and each payload (write). */
    public void write(DataOutput outputIn) throws IOException {
        outputIn.writeByte(this.list.isEmpty() ? TAG_END : this.type);
        outputIn.writeInt(this.list.size());
        for (Tag tag : this.list) {
            tag.write(outputIn);
        }
    }

    /** copy(): a deep copy. */
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this.list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    /** The element at {@code indexIn}. */
    public Tag get(int indexIn) {
        return this.list.get(indexIn);
    }

    /** getCompound(index): the compound at {@code indexIn}, or a new empty one. */
    public CompoundTag m_128728_(int indexIn) {
        return indexIn >= 0 && indexIn < this.list.size() && this.list.get(indexIn) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** The number of elements. */
    public int size() {
        return this.list.size();
    }

    private void check(Tag tagIn) {
        if (tagIn.getId() == TAG_END) {
            throw new UnsupportedOperationException("Can't add an end tag to a list");
        }
        if (this.type == TAG_END || this.list.isEmpty()) {
            this.type = tagIn.getId();
        } else if (this.type != tagIn.getId()) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tagIn.getId(), this.type));
        }
    }

    /** Replaces an element with one of the list's type. */
    @Override
    public Tag set(int indexIn, Tag tagIn) {
        this.list.get(indexIn);
        if (this.list.size() == 1) {
            this.type = TAG_END;
        }
        this.check(tagIn);
        return this.list.set(indexIn, tagIn);
    }

    /** Inserts an element of the list's type. */
    @Override
    public void add(int indexIn, Tag tagIn) {
        this.check(tagIn);
        this.list.add(indexIn, tagIn);
    }

    /** Removes the element at {@code indexIn}. */
    @Override
    public Tag remove(int indexIn) {
        return this.list.remove(indexIn);
    }

    /** Stand-in only: the SNBT form, {@code [a,b]} (getAsString). */
    public String getAsString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < this.list.size(); i++) {
            builder.append(i == 0 ? "" : ",").append(this.list.get(i));
        }
        return builder.append(']').toString();
    }

    /** The SNBT form. */
    @Override
    public String toString() {
        return this.getAsString();
    }
}
