/* Stand-in for Forge's net.minecraftforge.event.entity.player.AttackEntityEvent (not the real class): only the members SpeedsCore calls. Posted when a player attacks an entity; cancelling stops the attack. */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;

    /**
     * @param playerIn the attacker
     * @param targetIn the entity attacked
     */
    public AttackEntityEvent(Player playerIn, Entity targetIn) {
        super(playerIn);
        this.target = targetIn;
    }

    /**
     * The entity attacked.
     */
    public Entity getTarget() {
        return target;
    }
}
