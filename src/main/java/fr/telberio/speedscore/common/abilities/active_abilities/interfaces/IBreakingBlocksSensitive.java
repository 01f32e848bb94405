/*
 * Hooks an ability can implement to change how fast a player breaks a block and whether the player
 * can harvest it. Both defaults hand back the value passed in, so they change nothing.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public interface IBreakingBlocksSensitive
{
    default float onGetBreakSpeed(Player userIn, BlockState blockStateIn, float originalBreakSpeedIn, float currentBreakSpeedIn, Optional<BlockPos> positionIn)
    {
        return currentBreakSpeedIn;
    }

    default boolean onHarvestCheck(Player userIn, BlockState targetedBlockIn, boolean canHarvestIn)
    {
        return canHarvestIn;
    }
}
