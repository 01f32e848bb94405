package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.text.DecimalFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * Adds basic method for any ability that consumes energy over periods of time.<br>
 */
public interface IEnergyConsuming extends IConsuming
{
    /**
     * A single formatter is shared by every implementer. DecimalFormat is not synchronized, so it
     * should only be used from one thread at a time.
     */
    DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

    /**
     * Returns the energy cost by seconds given in other parameters.<br>
     * <br>
     * ━━ Types ━━<br>
     * <br>
     * CHECK_BEFORE_STARTING :             Energy needed to check if the user can have the quick activation takes<br>
     * CHECK_CONTINUE_CASTING :            Energy needed to check if the user can keep casting<br>
     * CHECK_CONTINE_PASSIVE :             Energy needed to check if the user can keep being in relation to the passive<br>
     * IN_STARTING :                       Energy needed to do the effect of starting the ability<br>
     * IS_IN_CASTING :                     Energy needed to do the effect of keeping up the casting of the ability. (tick effect)<br>
     * IN_UNIQUE_ACTIVATION :              Energy needed to do the effect of the ability without checking for multi activation.<br>
     * IS_PASSIVE :                        Energy needed to do the effect of keeping up with the passive ability (tick effect)<br>
     * STOP :                              Energy needed to do the effect of stopping ability<br>
     * CUSTOM :                            Ability specific value (should it be necessary. most of the time, types of custom are checked in the class)<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The entity that will eventually use the ability<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the energy cost by seconds based off the protocols in parameters.<br>
     */
    float getEnergyConsumption(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Types typeIn);

    /**
     * Method that is called every tick for passive consumption of energy.<br>
     * Abilities are responsible for calling this method when the ability is loaded.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :        The entity wielding the ability<br>
     * abilityDataIn : Specific ability info to the one in use<br>
     */
    default void onPassiveConsumption(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        if(!userIn.m_9236_().m_5776_())
        {
            CompoundTag additionalData = abilityDataIn.getAdditionalData();

            // A missing timer reads as 0, so the first call decrements to -1 and consumes energy
            // immediately.
            int passiveConsumptionTimer = additionalData.m_128441_("passiveConsumptionTimer") ? additionalData.m_128451_("passiveConsumptionTimer") : 0;

            passiveConsumptionTimer--;
            // With the default interval of 20, energy is taken on the first call, the timer is
            // reset to 20, and the next charge comes 20 calls later. An interval of 0 or less
            // charges on every call.
            if(passiveConsumptionTimer <= 0)
            {
                passiveConsumptionTimer = getPassiveConsumptionTimer(userIn, abilityDataIn);
                UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null)
                {
                    // The amount from getEnergyConsumption is charged once per interval, not per
                    // call. It matches a per-second cost only when the interval is 20 ticks.
                    userMenu.depleteEnergy(this.getEnergyConsumption(userIn, abilityDataIn, Types.IS_PASSIVE));
                }
            }

            // The passive countdown has its own key, so it runs independently of the casting
            // countdown on the same ability.
            additionalData.m_128405_("passiveConsumptionTimer", passiveConsumptionTimer);
        }
    }

    /**
     * Method that is called every tick for casting consumption of energy.<br>
     * Abilities for IEnergyConsuming are responsible for calling this method when the ability is loaded.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :        The entity wielding the ability<br>
     * abilityDataIn : Specific ability info to the one in use<br>
     */
    default void onCastingConsumption(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        if (!userIn.m_9236_().m_5776_())
        {
            CompoundTag additionalData = abilityDataIn.getAdditionalData();

            // A missing casting timer also reads as 0, so casting is charged on its first call.
            int castingConsumptionTimer = additionalData.m_128441_("castingConsumptionTimer")?additionalData.m_128451_("castingConsumptionTimer"):0;

            castingConsumptionTimer--;
            if(castingConsumptionTimer <= 0)
            {
                castingConsumptionTimer = getCastingConsumptionTimer(userIn, abilityDataIn);
                UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null)
                {
                    userMenu.depleteEnergy(this.getEnergyConsumption(userIn, abilityDataIn, Types.IS_IN_CASTING));
                }
            }

            // The countdown is kept in the ability's additional data, so it resumes from there on
            // the next call.
            additionalData.m_128405_("castingConsumptionTimer", castingConsumptionTimer);
        }
    }

    /*---------------------------------------------------------------*
     *********************CONSUMPTION TIMER METHODS*********************
     *---------------------------------------------------------------*/

    /**
     * Returns the timer in between each tick in which the passive consumption will occur.<br>
     * The value is in ticks.<br>
     * By default, consumption occurs every 20 ticks (once per second).<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * userIn :                    The entity that will eventually use the ability<br>
     */
    default int getPassiveConsumptionTimer(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 20;
    }

    /**
     * Returns the timer in between each tick in which the casting consumption will occur.<br>
     * The value is in ticks.<br>
     * By default, consumption occurs every 20 ticks (once per second).<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * userIn :                    The entity that will eventually use the ability<br>
     */
    default int getCastingConsumptionTimer(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 20;
    }

    /*---------------------------------------------------------------*
     *********************ABILITY TOOLTIP METHODS**********************
     *---------------------------------------------------------------*/

    /**
     * Returns the energy label used in the AbilityWidget that displays general information about the ability.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * userIn :                    The entity that will eventually use the ability<br>
     */
    @Override
    default Component getConsumptionLabel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return Component.m_237115_("speedscore.tabs.energy_requirement_title");
    }

    /**
     * Returns the energy value used in the AbilityWidget that displays information about the energy requirement of an ability.<br>
     * Returns a "none" label when there is no energy requirement.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * userIn :                    The entity that will eventually use the ability<br>
     */
    @Override
    default Component getConsumptionAmountLabel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        Component energyRequirementLabel;
        // IPassive is checked first, so a passive ability shows its per-second rate even if it
        // also has an activation cost.
        if(this instanceof IPassive)
        {
            //consumption per second: amount per consumption times consumptions per second
            float passiveConsumption = this.getEnergyConsumption(userIn, abilityDataIn, Types.IS_PASSIVE) * (20.0F / this.getPassiveConsumptionTimer(userIn, abilityDataIn));
            // The per-second figure is the amount per charge times the charges per second. For
            // example, 2 energy every 10 ticks gives 2 × (20 / 10) = 4. Float division keeps
            // intervals that do not divide 20 exact.
            energyRequirementLabel = Component.m_237110_("speedscore.tabs.energy_field.passive", DECIMAL_FORMAT.format(passiveConsumption)).m_130940_(ChatFormatting.DARK_GRAY);
        }
        else
        {
            float defaultConsumption = this.getEnergyConsumption(userIn, abilityDataIn, Types.IN_UNIQUE_ACTIVATION);
            // A zero or negative activation cost shows the "none" label instead of a number.
            if(defaultConsumption > 0)
            {
                energyRequirementLabel = Component.m_237110_("speedscore.tabs.energy_field.default", DECIMAL_FORMAT.format(defaultConsumption)).m_130940_(ChatFormatting.DARK_GRAY);
            }
            else
            {
                energyRequirementLabel = Component.m_237115_("speedscore.tabs.none_field").m_130940_(ChatFormatting.DARK_GRAY);
            }
        }
        return energyRequirementLabel;
    }

    /**
     * Values of consuming of energy used in the formulas
     */
    enum Types
    {
        CHECK_BEFORE_STARTING,
        CHECK_CONTINUE_CASTING,
        CHECK_CONTINE_PASSIVE,
        IN_STARTING,
        IS_IN_CASTING,
        IN_UNIQUE_ACTIVATION,
        IS_PASSIVE,
        STOP,
        CUSTOM
    }
}
