/* Stand-in for Minecraft's net.minecraft.nbt.ListTag (not the real class): only the members SpeedsCore calls. */
package net.minecraft.nbt;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    public Tag get(int indexIn) {
        return null;
    }
    public int size() {
        return 0;
    }
}
