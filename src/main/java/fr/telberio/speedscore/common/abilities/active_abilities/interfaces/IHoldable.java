package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.entity.LivingEntity;

/**
 * An instance that adds conditions to be fulfilled for either starting, casting or keeping going (hold) an ability
 *
 */
public interface IHoldable
{
    /**
     * Return if the ability is only activated in the casting phase, until its cancelled. If the ability has a soft limit to its casting, it will stop when that casting limit is reached.<br>
     * In other words, if the time bar for the ability appears in the hotbar when the ability is used, this method returns true.<br>
     * If true, then an ability also needs either "canCancelCasting" or no returned state neither exhausted or standby when canceled<br>
     * <br>
     * The parameters are for checking if an ability that is normally not in hold actually is and some conditions have to be fulfilled to activate it.<br>
     * <br>
     * userIn :                    The entity that will eventually use the ability<br>
     * abilityDataIn :             The AbilityData Instance associated with this data<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns true if the ability is only activated in the casting phase, until its cancelled<br>
     */
    default boolean castingPhaseOnly(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // By default, an ability is not limited to its casting phase. Overriders can use the user
        // and data to switch this on case by case.
        return false;
    }

    /**
     * Returns wether we consider this active ability the only one in "hold" form of all others.<br>
     * This means that if the ability is currently onGoing, and all other abilities around are not, then the condition of the ability is not fulfilled.<br>
     * This also means that if the ability is not onGoing, all other abilities have to NOT be onGoing for the condition to be fulfilled.<br>
     * <br>
     * ━━ Notes ━━<br>
     * <br>
     * -If castingPhaseOnly returns true, it is suggested to have it state resolved either in the cancelCasting or stopabilities method.<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                Any living entity that can use this ability<br>
     * abilityDataIn :         The AbilityData Instance associated with this data<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns if this ability can be holded or not.
     */
    default boolean isHoldableFeatureActive(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // The holdable check is on by default. An ability must override this to opt out of the
        // rule that only one ability is held.
        return true;
    }
}
