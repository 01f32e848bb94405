/* Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus after the registries. */
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent {
}
