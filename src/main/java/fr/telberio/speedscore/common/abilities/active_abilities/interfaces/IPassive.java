package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import net.minecraft.world.entity.LivingEntity;

/**
 * Implemented by abilities that have a passive state, running onPassiveActivation while in it.
 */
public interface IPassive
{
    /**
     * See {@link #onStopActivation(LivingEntity, AbilityData)} to know how to prepare before leaving
     * the PASSIVE state.
     *
     * @param userIn of the ability.
     * @param abilityDataIn passed by the {@link AbilityItem} holding the ability.
     */
    public void onPassiveActivation(LivingEntity userIn, AbilityData abilityDataIn);

    /**
     * Called when the ability stops its passive activation, after which
     * {@link #onPassiveActivation(LivingEntity, AbilityData)} is executed no more.
     *
     * @param userIn of the ability.
     * @param abilityDataIn passed by the {@link AbilityItem} holding the ability.
     */
    default void onStopActivation(LivingEntity userIn, AbilityData abilityDataIn)
    {
        // Does nothing by default, so only abilities with something to undo need to override it.
        return;
    }
}
