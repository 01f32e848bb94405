/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.RangedAttribute (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

/** An attribute whose values are clamped between a minimum and a maximum. */
public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    /** An attribute with its translation key, default base value and allowed range. */
    public RangedAttribute(String descriptionIdIn, double defaultValueIn, double minValueIn, double maxValueIn) {
        super(descriptionIdIn, defaultValueIn);
        if (minValueIn > maxValueIn || defaultValueIn < minValueIn || defaultValueIn > maxValueIn) {
            throw new IllegalArgumentException("Bad range for attribute " + descriptionIdIn);
        }
        this.minValue = minValueIn;
        this.maxValue = maxValueIn;
    }

    /** Stand-in only: the value clamped into the range (NaN becomes the minimum). */
    @Override
    public double sanitizeValue(double valueIn) {
        return Double.isNaN(valueIn) ? this.minValue : Math.max(this.minValue, Math.min(this.maxValue, valueIn));
    }
}
