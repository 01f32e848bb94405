package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import java.awt.Color;

import net.minecraft.world.entity.LivingEntity;

public interface IUnusableAbility
{
    /**
     * Fallback cross colour.
     */
    final static Color GREY_CROSS = new Color( 108, 109, 108 );
    final static Color GREEN_CROSS = new Color( 6, 121, 0 );
    final static Color RED_CROSS = new Color( 112, 38, 38 );
    final static Color BLUE_CROSS = new Color( 68, 162, 209 );

    /**
     * Indicates the colour of a cross drawn on the action buttons of abilities
     * that are in unusable state.
     *
     * @implNote If this ability implements {@link IEnergyConsuming}, the GREEN cross
     * is given when the USER lacks the energy to start it.
     *
     * @return Grey Cross is the default if you did not override this method.
     */
    default Color getUnusableCrossColor(LivingEntity userIn, AbilityData abilityDataIn)
    {
        // Only abilities that consume energy can get the green cross.
        if ( this instanceof IEnergyConsuming )
        {
            UserMenuInterface userMenu = userIn.getCapability( UserMenuProvider.USER_MENU ).orElse( null );
            // The comparison is strict, so energy exactly equal to the start cost gives grey. A
            // missing user menu also gives grey.
            if (userMenu != null && userMenu.getEnergy() < ((IEnergyConsuming) this).getEnergyConsumption(userIn,
                    abilityDataIn, IEnergyConsuming.Types.CHECK_BEFORE_STARTING))
            {
                return GREEN_CROSS;
            }
        }
        return GREY_CROSS;
    }
}
