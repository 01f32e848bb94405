/* Stand-in for Forge's net.minecraftforge.event.entity.EntityLeaveLevelEvent (not the real class): only the members SpeedsCore calls. Posted when an entity is removed from a level. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityLeaveLevelEvent extends EntityEvent {
    /**
     * @param entityIn the entity leaving
     */
    public EntityLeaveLevelEvent(Entity entityIn) {
        super(entityIn);
    }
}
