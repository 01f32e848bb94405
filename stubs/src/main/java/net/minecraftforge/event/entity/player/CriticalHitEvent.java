/* Stand-in for Forge's net.minecraftforge.event.entity.player.CriticalHitEvent (not the real class): only the members SpeedsCore calls. Posted when a player's attack may be critical: ALLOW makes it critical, DENY not, DEFAULT keeps the game's choice. */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private final boolean vanillaCritical;
    private float damageModifier;

    /**
     * @param playerIn          the attacker
     * @param targetIn          the entity attacked
     * @param damageModifierIn  the damage multiplier of a critical hit
     * @param vanillaCriticalIn whether the game made it critical
     */
    public CriticalHitEvent(Player playerIn, Entity targetIn, float damageModifierIn, boolean vanillaCriticalIn) {
        super(playerIn);
        this.target = targetIn;
        this.damageModifier = damageModifierIn;
        this.vanillaCritical = vanillaCriticalIn;
    }

    /**
     * The damage multiplier of a critical hit.
     */
    public float getDamageModifier() {
        return damageModifier;
    }
}
