/* Stand-in for Forge's net.minecraftforge.event.entity.EntityTravelToDimensionEvent (not the real class): only the members SpeedsCore calls. Posted before an entity changes dimension; cancelling keeps it. Nothing posts it here. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityTravelToDimensionEvent extends EntityEvent {
    /**
     * @param entityIn the travelling entity
     */
    public EntityTravelToDimensionEvent(Entity entityIn) {
        super(entityIn);
    }
}
