/* Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinLevelEvent (not the real class): only the members SpeedsCore calls. Posted when an entity is added to a level; cancelling keeps it out. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityJoinLevelEvent extends EntityEvent {
    private final Level level;

    /**
     * @param entityIn the entity joining
     * @param levelIn  the level it joins
     */
    public EntityJoinLevelEvent(Entity entityIn, Level levelIn) {
        super(entityIn);
        this.level = levelIn;
    }

    /**
     * The level the entity joins.
     */
    public Level getLevel() {
        return level;
    }
}
