/* Stand-in for Forge's net.minecraftforge.event.entity.player.CriticalHitEvent (not the real class): only the members SpeedsCore calls. Posted when a player's attack may be critical: ALLOW makes it critical, DEFAULT keeps the game's choice. */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class CriticalHitEvent extends PlayerEvent {
    private float damageModifier;

    /**
     * @param playerIn         the attacker
     * @param damageModifierIn the damage multiplier of a critical hit
     */
    public CriticalHitEvent(Player playerIn, float damageModifierIn) {
        super(playerIn);
        this.damageModifier = damageModifierIn;
    }

    /**
     * The damage multiplier of a critical hit.
     */
    public float getDamageModifier() {
        return damageModifier;
    }
}
