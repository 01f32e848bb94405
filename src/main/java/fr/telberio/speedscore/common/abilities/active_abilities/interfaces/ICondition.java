/*
 * Decides whether an ability may start. By default the same check also decides whether casting and
 * a passive effect may go on, so overriding canStart alone covers all three cases.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.entity.LivingEntity;

public interface ICondition
{
    boolean canStart(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);

    default boolean canContinueCasting(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return canStart(userIn, abilityDataIn);
    }

    default boolean canContinuePassive(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return canStart(userIn, abilityDataIn);
    }
}
