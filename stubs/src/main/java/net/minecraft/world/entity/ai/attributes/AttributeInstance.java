/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real class): only the members SpeedsCore calls. Real: base value, modifiers, and the value computed from them. */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.registries.ForgeRegistries;

/** One attribute of one entity: its base value and the modifiers applied to it. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiersById = new LinkedHashMap<>();
    private double baseValue;

    /** Stand-in only: an instance of the attribute with the given base value and no modifier. */
    public AttributeInstance(Attribute attributeIn, double baseValueIn) {
        this.attribute = attributeIn;
        this.baseValue = baseValueIn;
    }

    /** Stand-in only: the attribute this instance holds. */
    public Attribute getAttribute() {
        return this.attribute;
    }

    /** Stand-in only: the base value, before modifiers. */
    public double getBaseValue() {
        return this.baseValue;
    }

    /** Stand-in only: sets the base value. */
    public void setBaseValue(double baseValueIn) {
        this.baseValue = baseValueIn;
    }

    /** getModifier: the applied modifier with that id, or null. */
    public AttributeModifier m_22111_(UUID idIn) {
        return this.modifiersById.get(idIn);
    }

    /** addTransientModifier: applies a modifier (the stand-in's one kind of modifier, saved with the entity); fails if its id is already applied. */
    public void m_22118_(AttributeModifier modifierIn) {
        if (this.modifiersById.putIfAbsent(modifierIn.m_22209_(), modifierIn) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** removeModifier by id (nothing happens when none has it). */
    public void m_22120_(UUID idIn) {
        this.modifiersById.remove(idIn);
    }

    /** removeModifier */
    public void m_22130_(AttributeModifier modifierIn) {
        this.m_22120_(modifierIn.m_22209_());
    }

    /** getModifiers: every applied modifier. */
    public Set<AttributeModifier> m_22122_() {
        return new LinkedHashSet<>(this.modifiersById.values());
    }

    /** Stand-in only (save): the attribute's registry name (Name), the base value (Base) and each modifier (UUID, Name, Amount, Operation). */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", String.valueOf(ForgeRegistries.ATTRIBUTES.getKey(this.attribute)));
        tag.m_128347_("Base", this.baseValue);
        ListTag modifiers = new ListTag();
        for (AttributeModifier modifier : this.modifiersById.values()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("UUID", modifier.m_22209_().toString());
            entry.m_128359_("Name", modifier.m_22214_());
            entry.m_128347_("Amount", modifier.m_22218_());
            entry.m_128405_("Operation", modifier.m_22217_().ordinal());
            modifiers.add(entry);
        }
        tag.m_128365_("Modifiers", modifiers);
        return tag;
    }

    /** Stand-in only (load): the base value and the modifiers that {@link #save} wrote, in place of the current ones. */
    public void load(CompoundTag tagIn) {
        this.baseValue = tagIn.m_128459_("Base");
        this.modifiersById.clear();
        for (Tag entry : tagIn.m_128437_("Modifiers", 10)) {
            CompoundTag modifier = (CompoundTag) entry;
            this.m_22118_(new AttributeModifier(UUID.fromString(modifier.m_128461_("UUID")), modifier.m_128461_("Name"), modifier.m_128459_("Amount"),
                    AttributeModifier.Operation.values()[modifier.m_128451_("Operation")]));
        }
    }

    /**
     * getValue: base plus every ADDITION amount, then plus that sum times each MULTIPLY_BASE amount,
     * then times (1 + amount) for each MULTIPLY_TOTAL, kept in the attribute's range.
     */
    public double m_22135_() {
        double added = this.baseValue;
        for (AttributeModifier modifier : this.modifiersById.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                added += modifier.m_22218_();
            }
        }
        double value = added;
        for (AttributeModifier modifier : this.modifiersById.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += added * modifier.m_22218_();
            }
        }
        for (AttributeModifier modifier : this.modifiersById.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + modifier.m_22218_();
            }
        }
        return this.attribute.sanitizeValue(value);
    }
}
