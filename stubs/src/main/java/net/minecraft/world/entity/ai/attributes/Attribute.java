/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity statistic (max health, speed, ...) with a default base value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    /** Stand-in only: an attribute with its translation key and default base value. */
    protected Attribute(String descriptionIdIn, double defaultValueIn) {
        this.descriptionId = descriptionIdIn;
        this.defaultValue = defaultValueIn;
    }

    /** Stand-in only: the base value an entity starts with. */
    public double getDefaultValue() {
        return this.defaultValue;
    }

    /** Stand-in only: the value brought into this attribute's allowed range. */
    public double sanitizeValue(double valueIn) {
        return valueIn;
    }

    /** setSyncable */
    public Attribute m_22084_(boolean syncableIn) {
        this.syncable = syncableIn;
        return this;
    }

    /** Stand-in only: whether clients are told this attribute's value. */
    public boolean isClientSyncable() {
        return this.syncable;
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }
}
