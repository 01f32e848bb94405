/* Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeModificationEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus after EntityAttributeCreationEvent: mods add attributes to existing entity types (kept in ForgeHooks). */
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class EntityAttributeModificationEvent extends net.minecraftforge.eventbus.api.Event {
    private final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> additions;

    /**
     * @param additionsIn where the added attributes go, with their base values, by entity type
     */
    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> additionsIn) {
        this.additions = additionsIn;
    }

    /**
     * Adds an attribute with its default value as base to an entity type.
     */
    public void add(EntityType<? extends LivingEntity> entityTypeIn, Attribute attributeIn) {
        add(entityTypeIn, attributeIn, attributeIn.getDefaultValue());
    }

    /**
     * Adds an attribute with that base value to an entity type.
     */
    public void add(EntityType<? extends LivingEntity> entityTypeIn, Attribute attributeIn, double baseValueIn) {
        additions.computeIfAbsent(entityTypeIn, typeIn -> new LinkedHashMap<>()).put(attributeIn, baseValueIn);
    }
}
