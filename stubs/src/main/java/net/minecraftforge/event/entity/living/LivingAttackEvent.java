/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent extends LivingEvent {
}
