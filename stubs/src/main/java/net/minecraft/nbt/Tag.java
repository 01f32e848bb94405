/* Stand-in for Minecraft's net.minecraft.nbt.Tag (not the real class): only the members SpeedsCore calls.
 * Every tag has its type id and writes its payload in Minecraft's binary form (read back by NbtIo). */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** Stand-in only: the type ids of the tags there are (TAG_END ... TAG_COMPOUND). */
    byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    /** Stand-in only: this tag's type id (getId). */
    byte getId();

    /** Stand-in only: writes this tag's payload (write). */
    void write(DataOutput outputIn) throws IOException;

    /** copy(): a deep copy (immutable tags return themselves). */
    Tag m_6426_();

    /** Stand-in only: this tag in the game's text form, SNBT (getAsString). */
    String getAsString();
}
