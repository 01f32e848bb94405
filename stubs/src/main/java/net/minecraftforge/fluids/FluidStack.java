/* Stand-in for Forge's net.minecraftforge.fluids.FluidStack (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fluids;

public class FluidStack {
}
