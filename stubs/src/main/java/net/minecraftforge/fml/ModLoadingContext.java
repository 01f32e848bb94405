/* Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml;

public class ModLoadingContext {
}
