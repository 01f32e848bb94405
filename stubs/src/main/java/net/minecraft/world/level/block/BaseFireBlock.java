/* Stand-in for Minecraft's net.minecraft.world.level.block.BaseFireBlock (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    /** Stand-in only: a fire block of these settings. */
    protected BaseFireBlock(Properties propertiesIn) {
        super(propertiesIn);
    }

    /** getState(BlockGetter, BlockPos): the fire to place there (plain fire: there is no soul soil here). */
    public static BlockState m_49245_(BlockGetter levelIn, BlockPos posIn) {
        return Blocks.FIRE.m_49966_();
    }
}
