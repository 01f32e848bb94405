/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, identified by its UUID. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    /** A modifier with its id, name, amount and operation. */
    public AttributeModifier(UUID idIn, String nameIn, double amountIn, Operation operationIn) {
        this.id = idIn;
        this.name = nameIn;
        this.amount = amountIn;
        this.operation = operationIn;
    }

    /** getId */
    public UUID m_22209_() {
        return this.id;
    }

    /** getName */
    public String m_22214_() {
        return this.name;
    }

    /** getOperation */
    public Operation m_22217_() {
        return this.operation;
    }

    /** getAmount */
    public double m_22218_() {
        return this.amount;
    }

    /** Modifiers are the same when their ids are. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof AttributeModifier other && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + this.name + ", " + this.operation + " " + this.amount + ", id=" + this.id + "}";
    }

    /**
     * How a modifier acts: ADDITION adds its amount to the base; MULTIPLY_BASE adds amount times that sum;
     * MULTIPLY_TOTAL multiplies the result by (1 + amount).
     */
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
