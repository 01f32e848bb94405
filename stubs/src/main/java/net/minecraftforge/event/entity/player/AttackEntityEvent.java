/* Stand-in for Forge's net.minecraftforge.event.entity.player.AttackEntityEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.player;

public class AttackEntityEvent extends PlayerEvent {
}
