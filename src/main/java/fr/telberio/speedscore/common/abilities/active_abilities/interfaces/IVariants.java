/*
 * Lets an ability report which variant applies to its user; by default it always reports variant
 * 0.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import net.minecraft.world.entity.LivingEntity;

public interface IVariants
{
    default int getAbilityVariant(LivingEntity userIn, AbilityData abilityDataIn)
    {
        return 0;
    }
}
