/* Stand-in for Forge's net.minecraftforge.client.event.MovementInputUpdateEvent (not the real class): posted on the client each tick after the player's movement input is read from the keys, so that it can be changed. */
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MovementInputUpdateEvent extends PlayerEvent {
    private final Input input;

    /**
     * @param playerIn the client's player
     * @param inputIn  its movement input of this tick
     */
    public MovementInputUpdateEvent(Player playerIn, Input inputIn) {
        super(playerIn);
        this.input = inputIn;
    }

    /**
     * The movement input of this tick.
     */
    public Input getInput() {
        return input;
    }
}
