/* Stand-in for Minecraft's net.minecraft.world.level.material.FluidState (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;

    /** Stand-in only: the state of this fluid. */
    FluidState(Fluid fluidIn) {
        this.fluid = fluidIn;
    }

    /** is(Fluid) */
    public boolean m_192917_(Fluid fluidIn) {
        return this.fluid == fluidIn;
    }

    /** createLegacyBlock(): the block this fluid stands as on its own (air for no fluid). */
    public BlockState m_76188_() {
        return this.fluid.createLegacyBlock(this);
    }

    /** Stand-in only: whether there is no fluid. */
    public boolean isEmpty() {
        return this.fluid.isEmpty();
    }

    /** Stand-in only: the fluid's explosion resistance. */
    public float getExplosionResistance() {
        return this.fluid.getExplosionResistance();
    }
}
