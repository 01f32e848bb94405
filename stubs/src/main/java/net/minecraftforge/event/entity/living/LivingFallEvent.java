/* Stand-in for Forge's net.minecraftforge.event.entity.living.LivingFallEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends LivingEvent {
}
