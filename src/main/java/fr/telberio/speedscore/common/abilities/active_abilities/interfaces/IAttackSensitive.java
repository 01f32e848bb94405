/*
 * Hooks an ability can implement to react when its user attacks an entity, a block or empty air.
 * The two boolean hooks receive the current cancel flag and return the new one, and every default
 * leaves it as it was and does nothing else.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface IAttackSensitive extends IPassive
{
    default boolean onAttackEntity(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Entity targetIn, boolean isCanceledIn)
    {
        return isCanceledIn;
    }

    default boolean onAttackBlock(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, BlockPos posIn, Direction faceIn, boolean isCanceledIn)
    {
        return isCanceledIn;
    }

    /**
     * These two hooks return nothing, so they can only react and cannot change the cancel flag.
     */
    default void onContinueAttackingBlock(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, BlockPos posIn, Direction faceIn)
    {

    }

    default void onAttackEmptySpace(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {

    }
}
