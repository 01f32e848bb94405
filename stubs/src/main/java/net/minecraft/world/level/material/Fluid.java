/* Stand-in for Minecraft's net.minecraft.world.level.material.Fluid (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    /**
     * One state per fluid here; Minecraft's fluids can have several states.
     */
    private final FluidState defaultState = new FluidState(this);

    /** Stand-in only: the fluid's one state. */
    public FluidState defaultFluidState() {
        return this.defaultState;
    }

    /** Stand-in only: the block a state of this fluid stands as when placed alone. */
    protected abstract BlockState createLegacyBlock(FluidState stateIn);

    /** Stand-in only: how much an explosion ray loses going through this fluid. */
    protected abstract float getExplosionResistance();

    /** Stand-in only: whether this is the empty fluid. */
    protected abstract boolean isEmpty();
}
