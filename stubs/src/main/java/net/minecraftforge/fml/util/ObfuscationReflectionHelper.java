/* Stand-in for Forge's net.minecraftforge.fml.util.ObfuscationReflectionHelper (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {
}
