/* Stand-in for Minecraft's net.minecraft.nbt.NumericTag (not the real class): the base of the six number tags.
 * Reading as an integer floors a float or double. */
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    /** Stand-in only: the value (getAsNumber). */
    public abstract Number getAsNumber();

    /** Stand-in only: the value as a long (getAsLong). */
    public long getAsLong() {
        Number number = this.getAsNumber();
        return number instanceof Float || number instanceof Double ? (long) Math.floor(number.doubleValue()) : number.longValue();
    }

    /** Stand-in only: the value as an int (getAsInt). */
    public int getAsInt() {
        Number number = this.getAsNumber();
        return number instanceof Float || number instanceof Double ? (int) Math.floor(number.doubleValue()) : number.intValue();
    }

    /** Stand-in only: the value as a byte (getAsByte). */
    public byte getAsByte() {
        return (byte) this.getAsInt();
    }

    /** Stand-in only: the value as a float (getAsFloat). */
    public float getAsFloat() {
        return this.getAsNumber().floatValue();
    }

    /** Stand-in only: the value as a double (getAsDouble). */
    public double getAsDouble() {
        return this.getAsNumber().doubleValue();
    }

    /** copy(): number tags are immutable. */
    public Tag m_6426_() {
        return this;
    }

    /** Same type and value. */
    @Override
    public boolean equals(Object otherIn) {
        return otherIn instanceof NumericTag other && other.getId() == this.getId() && other.getAsNumber().equals(this.getAsNumber());
    }

    /** Hash of the value. */
    @Override
    public int hashCode() {
        return this.getAsNumber().hashCode();
    }

    /** The SNBT form. */
    @Override
    public String toString() {
        return this.getAsString();
    }
}
