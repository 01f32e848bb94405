/* Stand-in for Forge's net.minecraftforge.common.ForgeHooks (not the real class): only what the stand-ins need, the attributes that mods give entity types. The entity stand-ins build a living entity's attributes from its vanilla supplier, or getAttributesView() for a mod's type, plus getAddedAttributes(type). */
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> CREATED = new HashMap<>();
    private static final Map<EntityType<? extends LivingEntity>, Map<Attribute, Double>> ADDED = new HashMap<>();

    /**
     * The attribute suppliers that mods gave their entity types (EntityAttributeCreationEvent).
     */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(CREATED);
    }

    /**
     * The attributes that mods added to an entity type, with their base values (stand-in only; EntityAttributeModificationEvent).
     */
    public static Map<Attribute, Double> getAddedAttributes(EntityType<?> entityTypeIn) {
        return Collections.unmodifiableMap(ADDED.getOrDefault(entityTypeIn, Map.of()));
    }

    /**
     * Fires EntityAttributeCreationEvent then EntityAttributeModificationEvent on the mod buses (stand-in only: the ModLoader calls it).
     */
    public static void fireAttributeEvents(List<IEventBus> modBusesIn) {
        modBusesIn.forEach(busIn -> busIn.post(new EntityAttributeCreationEvent(CREATED)));
        modBusesIn.forEach(busIn -> busIn.post(new EntityAttributeModificationEvent(ADDED)));
    }
}
