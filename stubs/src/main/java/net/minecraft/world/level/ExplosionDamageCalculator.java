/* Stand-in for Minecraft's net.minecraft.world.level.ExplosionDamageCalculator (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ExplosionDamageCalculator {
    /** getBlockExplosionResistance(Explosion, BlockGetter, BlockPos, BlockState, FluidState): the larger of the block's and the fluid's resistance, nothing for air with no fluid. */
    public Optional<Float> m_6617_(Explosion explosionIn, BlockGetter levelIn, BlockPos posIn, BlockState stateIn, FluidState fluidIn) {
        if (stateIn.m_60795_() && fluidIn.isEmpty()) {
            return Optional.empty();
        }
        // Ignores the level, position and explosion, which Forge lets a block's resistance depend
        // on.
        return Optional.of(Math.max(stateIn.m_60734_().getExplosionResistance(), fluidIn.getExplosionResistance()));
    }

    /** shouldBlockExplode(Explosion, BlockGetter, BlockPos, BlockState, float power): every block the ray still reaches with power left. */
    public boolean m_6714_(Explosion explosionIn, BlockGetter levelIn, BlockPos posIn, BlockState stateIn, float powerIn) {
        return true;
    }
}
