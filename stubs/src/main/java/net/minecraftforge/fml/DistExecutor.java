/* Stand-in for Forge's net.minecraftforge.fml.DistExecutor (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml;

public class DistExecutor {
}
