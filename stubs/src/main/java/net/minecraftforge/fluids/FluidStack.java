/* Stand-in for Forge's net.minecraftforge.fluids.FluidStack (not the real class): only the members SpeedsCore calls. An amount of a fluid. */
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    private final Fluid fluid;

    /**
     * @param fluidIn the fluid
     */
    public FluidStack(Fluid fluidIn) {
        this.fluid = fluidIn;
    }

    /**
     * The fluid.
     */
    public Fluid getFluid() {
        return fluid;
    }
}
