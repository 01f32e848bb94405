/* Stand-in for Forge's net.minecraftforge.fluids.FluidStack (not the real class): only the members SpeedsCore calls. An amount of a fluid. */
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    private final Fluid fluid;
    private final int amount;

    /**
     * @param fluidIn  the fluid
     * @param amountIn the amount in millibuckets
     */
    public FluidStack(Fluid fluidIn, int amountIn) {
        this.fluid = fluidIn;
        this.amount = amountIn;
    }

    /**
     * The fluid.
     */
    public Fluid getFluid() {
        return fluid;
    }
}
