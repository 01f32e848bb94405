/* Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent {
}
