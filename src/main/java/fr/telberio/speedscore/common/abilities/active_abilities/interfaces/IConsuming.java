/*
 * Supplies two text labels for what an ability consumes: one for the resource and one for the
 * amount, both computed from the user and the ability data.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public interface IConsuming
{
    Component getConsumptionLabel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);
    Component getConsumptionAmountLabel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);
}
