/* Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (not the real class): only the members SpeedsCore calls. Real: attribute modifiers scaled by amplifier, per-tick action. */
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of status effect: the attribute modifiers it applies and what it does on its ticks. */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    /** Stand-in only: adds a modifier (amount for amplifier 0) that the effect applies while active. */
    public MobEffect addAttributeModifier(Attribute attributeIn, String uuidIn, double amountIn, AttributeModifier.Operation operationIn) {
        this.attributeModifiers.put(attributeIn, new AttributeModifier(UUID.fromString(uuidIn), this.getDescriptionId(), amountIn, operationIn));
        return this;
    }

    /** getAttributeModifiers: the modifier of each attribute, as declared (amplifier 0). */
    public Map<Attribute, AttributeModifier> m_19485_() {
        return this.attributeModifiers;
    }

    /** Stand-in only: applies the modifiers, each amount times (amplifier + 1), to the attributes the entity has. */
    public void addAttributeModifiers(AttributeMap attributesIn, int amplifierIn) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributesIn.getInstance(entry.getKey());
            if (instance != null) {
                AttributeModifier modifier = entry.getValue();
                instance.m_22130_(modifier);
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), this.getDescriptionId() + " " + amplifierIn,
                        modifier.m_22218_() * (amplifierIn + 1), modifier.m_22217_()));
            }
        }
    }

    /** Stand-in only: removes the modifiers this effect applied. */
    public void removeAttributeModifiers(AttributeMap attributesIn) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributesIn.getInstance(entry.getKey());
            if (instance != null) {
                instance.m_22130_(entry.getValue());
            }
        }
    }

    /** Stand-in only: whether the effect acts on this tick of its remaining duration. */
    public boolean isDurationEffectTick(int durationIn, int amplifierIn) {
        return false;
    }

    /** Stand-in only: what the effect does to its bearer on the ticks it acts. */
    public void applyEffectTick(LivingEntity entityIn, int amplifierIn) {
    }

    /** Stand-in only: effect.<namespace>.<path> from the registry key. */
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_();
    }
}
