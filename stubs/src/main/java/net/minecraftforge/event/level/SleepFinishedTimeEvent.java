/* Stand-in for Forge's net.minecraftforge.event.level.SleepFinishedTimeEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.level;

public class SleepFinishedTimeEvent extends net.minecraftforge.eventbus.api.Event {
}
