/* Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus after common setup, on the physical client. */
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent {
}
