/* Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus: mods give the attribute suppliers of their entity types (kept in ForgeHooks). */
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers;

    /**
     * @param suppliersIn where the suppliers go
     */
    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliersIn) {
        this.suppliers = suppliersIn;
    }

    /**
     * Gives the attributes of a mod's entity type; each type once.
     */
    public void put(EntityType<? extends LivingEntity> entityTypeIn, AttributeSupplier supplierIn) {
        if (suppliers.putIfAbsent(entityTypeIn, supplierIn) != null) {
            throw new IllegalStateException("Duplicate attribute supplier for entity type " + entityTypeIn);
        }
    }
}
