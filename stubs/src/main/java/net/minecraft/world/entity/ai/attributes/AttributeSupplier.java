/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValuesIn) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValuesIn));
    }

    /** Stand-in only: whether entities of this supplier have the attribute. */
    public boolean hasAttribute(Attribute attributeIn) {
        return this.baseValues.containsKey(attributeIn);
    }

    /** Stand-in only: the base value of the attribute; fails when the supplier lacks it. */
    public double getBaseValue(Attribute attributeIn) {
        Double value = this.baseValues.get(attributeIn);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attributeIn);
        }
        return value;
    }

    /** Stand-in only: a new instance of the attribute at its base value, or null when the supplier lacks it. */
    public AttributeInstance createInstance(Attribute attributeIn) {
        Double value = this.baseValues.get(attributeIn);
        return value == null ? null : new AttributeInstance(attributeIn, value);
    }

    /** Builds a supplier attribute by attribute. */
    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        /** An empty builder. */
        public Builder() {
        }

        /** Stand-in only (Forge's copy constructor): a builder holding the supplier's attributes. */
        public Builder(AttributeSupplier supplierIn) {
            this.baseValues.putAll(supplierIn.baseValues);
        }

        /** Stand-in only: adds the attribute at its default value. */
        public Builder add(Attribute attributeIn) {
            return this.add(attributeIn, attributeIn.getDefaultValue());
        }

        /** Stand-in only: adds the attribute with the given base value. */
        public Builder add(Attribute attributeIn, double baseValueIn) {
            this.baseValues.put(attributeIn, baseValueIn);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            // Real build freezes the builder so that later adds throw; this stub's builder stays
            // usable after build.
            return new AttributeSupplier(this.baseValues);
        }
    }
}
