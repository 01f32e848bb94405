/* Stand-in for Forge's net.minecraftforge.event.entity.EntityLeaveLevelEvent (not the real class): only the members SpeedsCore calls. Posted when an entity is removed from a level. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityLeaveLevelEvent extends EntityEvent {
    private final Level level;

    /**
     * @param entityIn the entity leaving
     * @param levelIn  the level it leaves
     */
    public EntityLeaveLevelEvent(Entity entityIn, Level levelIn) {
        super(entityIn);
        this.level = levelIn;
    }
}
