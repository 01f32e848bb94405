package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Provide an interface that allows an active ability or passive ability to react to interaction with the world's entities.
 */
public interface IInteractionSensitive extends IPassive
{
    /*---------------------------------------*
     *****************ENTITY******************
     *---------------------------------------*/

    /**
     * Allows to act when ending the interaction packet when interacting with an entity.<br>
     * To interact meaning to intengionnaly click on the entity, with or without an item. It can be any hand but it will activate with only one hand.<br>
     * Can ask for a canceling if that works<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The interacting entity<br>
     * abilityDataIn :             The AbilityData instance this ability belongs too<br>
     * targetIn:		           The targeted entity<br>
     * interactionHandIn:	       The hand of the interacting entity<br>
     * isCanceledIn :              If the event was set to be canceled<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the canceled state of the interaction.<br>
     */
    default boolean onInteractWithEntity(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Entity targetIn, InteractionHand interactionHandIn, boolean isCanceledIn)
    {
        // Returning the incoming flag leaves the cancel state as it came in. An override that only
        // wants to add a cancel should combine its own decision with isCanceledIn rather than
        // replace it.
        return isCanceledIn;
    }

    /*---------------------------------------*
     *****************BLOCK*******************
     *---------------------------------------*/

    /**
     * Allows to act when ending the interaction packet when interacting with an block.<br>
     * To interact meaning to intengionnaly click on the block. It can be any hand but it will activate with only one hand.<br>
     * Can ask for a canceling if that works<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The interacting entity<br>
     * abilityDataIn :             The AbilityData instance this ability belongs too<br>
     * posIn:		               The targeted block position<br>
     * faceIn:		               The direction the player and the block faces during the interaction<br>
     * isCanceledIn :              If the event was set to be canceled<br>
     * <br>
     * ━━ Return ━━<br>
     * <br>
     * Returns the canceled state of the interaction.<br>
     */
    default boolean onInteractWithBlock(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, BlockPos posIn, Direction faceIn, boolean isCanceledIn)
    {
        // As with entities, the default passes the cancel flag through untouched, so a block
        // interaction is neither cancelled nor restored here.
        return isCanceledIn;
    }

    /*---------------------------------------------------------------*
     *********************EMPTY SPACES INTERACTION********************
     *---------------------------------------------------------------*/

    /**
     * Allows to act when ending the interaction packet when interacting with an nothing. It can be any hand but it will activate with only one hand.<br>
     * Purely for visual, doesn't actually do anything except notify. Event cannot be canceled<br>
     * <br>
     * ━━ Use ━━<br>
     * <br>
     * userIn :                    The interacting entity<br>
     * abilityDataIn :             The AbilityData instance this ability belongs too<br>
     */
    default void onInteractWithEmptySpace(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {

    }
}
