/* Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.event.lifecycle;

public class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
}
