/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDeathEvent (not the real class): only the members SpeedsCore calls. Posted when a living entity dies; cancelling keeps it alive. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    /**
     * @param entityIn the dying entity
     */
    public LivingDeathEvent(LivingEntity entityIn) {
        super(entityIn);
    }
}
