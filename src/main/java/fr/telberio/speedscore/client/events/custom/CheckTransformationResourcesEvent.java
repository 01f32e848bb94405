/*
 * An abstract living-entity event that carries a resource location alongside the entity. Handlers
 * can replace the location through the setter, and code that reads the event afterwards gets
 * whichever value was set last.
 */
package fr.telberio.speedscore.client.events.custom;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Check the resources for the transformation entity.
 */
public abstract  class CheckTransformationResourcesEvent extends LivingEvent {

    /** Resource location. */
    private ResourceLocation resourceLocation;

    /**
     * @param entityIn    Entity.
     * @param resourceLocationIn Resource location.
     */
    public CheckTransformationResourcesEvent(LivingEntity entityIn, ResourceLocation resourceLocationIn) {
        super(entityIn);
        // Starts as the constructor argument and stays that way unless a handler calls
        // setResourceLocation.
        this.resourceLocation = resourceLocationIn;
    }

    /**
     * No null check here, so a null location is stored as given.
     */
    public void setResourceLocation(ResourceLocation resourceLocationIn) {
        this.resourceLocation = resourceLocationIn;
    }

    /**
     * Returns the current value, which a handler may have replaced after the event was built.
     */
    public ResourceLocation getResourceLocation() {
        return this.resourceLocation;
    }
}
