/* Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
