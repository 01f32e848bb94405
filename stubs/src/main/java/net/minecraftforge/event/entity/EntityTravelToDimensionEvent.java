/* Stand-in for Forge's net.minecraftforge.event.entity.EntityTravelToDimensionEvent (not the real class): only the members SpeedsCore calls. Posted before an entity changes dimension; cancelling keeps it. */
package net.minecraftforge.event.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityTravelToDimensionEvent extends EntityEvent {
    private final ResourceKey<Level> dimension;

    /**
     * @param entityIn    the travelling entity
     * @param dimensionIn the dimension it goes to
     */
    public EntityTravelToDimensionEvent(Entity entityIn, ResourceKey<Level> dimensionIn) {
        super(entityIn);
        this.dimension = dimensionIn;
    }
}
