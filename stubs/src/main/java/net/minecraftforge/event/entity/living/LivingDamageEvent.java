/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDamageEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent extends LivingEvent {
}
