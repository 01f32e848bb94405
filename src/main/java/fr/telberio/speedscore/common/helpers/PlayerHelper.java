/*
 * Adds and removes caller-chosen lock keys in InputEvents collections for camera, movement,
 * crouching and sprinting. Each method acts only when the entity's level passes the m_5776_ check
 * and ClientAbilityHelper identifies the entity as the client player. Calls for other entities
 * change nothing. A lock is identified by its ResourceLocation, so each unlock must pass the same
 * key as its matching lock.
 */
package fr.telberio.speedscore.common.helpers;

import fr.telberio.speedscore.client.events.InputEvents;
import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class PlayerHelper
{
    public static void lockCamera(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        // The nested lambdas keep the references to ClientAbilityHelper and InputEvents inside
        // suppliers that DistExecutor invokes only on the client distribution. This keeps these
        // client-side classes out of the call elsewhere.
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockCameraKeys.add(lockKeyIn));
        }
    }

    /**
     * Removes only lockKeyIn, so keys added by other callers stay in the collection.
     */
    public static void unlockCamera(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockCameraKeys.remove(lockKeyIn));
        }
    }

    public static void lockMovements(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockMovementsKeys.add(lockKeyIn));
        }
    }

    /**
     * Uses the same guard as the camera pair. lockMovements and unlockMovements must run for the
     * same entity for the removal to take effect.
     */
    public static void unlockMovements(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockMovementsKeys.remove(lockKeyIn));
        }
    }

    /**
     * Crouching and sprinting use the lockCrouchingKey and lockSprintingKey collections in the
     * same add and remove pattern as camera and movement.
     */
    public static void lockCrouching(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockCrouchingKey.add(lockKeyIn));
        }
    }

    public static void unlockCrouching(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockCrouchingKey.remove(lockKeyIn));
        }
    }

    public static void lockSprinting(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockSprintingKey.add(lockKeyIn));
        }
    }

    public static void unlockSprinting(LivingEntity playerIn, ResourceLocation lockKeyIn)
    {
        if (playerIn.m_9236_().m_5776_() &&
                DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(playerIn)))
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> InputEvents.lockSprintingKey.remove(lockKeyIn));
        }
    }
}
