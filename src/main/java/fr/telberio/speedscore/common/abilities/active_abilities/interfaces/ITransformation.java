package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.compatibility.CompatibilityClasses;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Transformation hooks. getTransformationType is the only method implementations must supply.
 */
public interface ITransformation extends IAttackSensitive, IGeckoLib {

    /**
     * Ticks every tick for the player to handle all transformations
     */
    @Override
    default void onPassiveActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // Disable Better Combat's first-person mode for the local player while transformed

        if (userIn.m_9236_().m_5776_() && SpeedsCore.isBetterCombatLoaded && CompatibilityClasses.BETTER_COMBAT_COMPATIBILITY_INSTANCE.isFirstPersonEnabled() && DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(userIn))) {
            // The flag records that this code disabled first person, so onStopActivation
            // re-enables it only in that case.
            userIn.getCapability(UserMenuProvider.USER_MENU).ifPresent(userMenu -> {
                userMenu.getClientData().m_128379_("better_combat_first_person_disabled", true);
                CompatibilityClasses.BETTER_COMBAT_COMPATIBILITY_INSTANCE.disableFirstPerson();
            });
        }

        if (userIn instanceof Player) {
            // Motion sync runs only when f_19797_ is a multiple of 5, which limits packets.
            if (userIn.m_9236_().m_5776_() && userIn.f_19797_ % 5 == 0) {
                UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null) {
                    // Off by default. DistExecutor keeps the client-only helper from being invoked
                    // outside the client distribution.
                    if (shouldSyncDeltaMovementToPlayers(userIn, abilityDataIn) && DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(userIn))) {
                        // Falls back to Vec3.f_82478_ when nothing has been sent yet.
                        Vec3 previousDeltaMovement = userMenu.getClientData().m_128441_("previousDeltaMovement") ? NbtHelper.readVec3(userMenu.getClientData().m_128469_("previousDeltaMovement")) : Vec3.f_82478_;

                        Vec3 deltaMovement = userIn.m_20184_();

                        // A packet goes out only when motion changed since the last one sent. The
                        // stored value is updated only after sending.
                        if (!previousDeltaMovement.equals(deltaMovement)) {
                            SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeMotionUpdateMessage(deltaMovement));
                            userMenu.getClientData().m_128365_("previousDeltaMovement", NbtHelper.writeVec3(deltaMovement));
                        }
                    }
                }
            }

            // Stop the player from gliding unless the transformation allows elytra flight.
            // This does not prevent the player from acquiring the gliding state.
            if (userIn.m_21255_() && !canElytraFly(userIn, abilityDataIn)) {
                ((Player) userIn).m_36321_();
            }
        }

        // Recompute the user's dimensions
        userIn.m_6210_();
    }

    @Override
    default void onStopActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // IAttackSensitive's stop handling runs before dimensions are recomputed.
        IAttackSensitive.super.onStopActivation(userIn, abilityDataIn);

        userIn.m_6210_();

        if (userIn.m_9236_().m_5776_() && SpeedsCore.isBetterCombatLoaded && DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(userIn))) {
            userIn.getCapability(UserMenuProvider.USER_MENU).ifPresent(userMenu -> {
                // Re-enable first-person (if necessary)
                if (userMenu.getClientData().m_128441_("better_combat_first_person_disabled")) {
                    CompatibilityClasses.BETTER_COMBAT_COMPATIBILITY_INSTANCE.enableFirstPerson();
                    userMenu.getClientData().m_128473_("better_combat_first_person_disabled");
                }
            });
        }
    }

    /**
     * When true, the client player's motion is sent to the server from onPassiveActivation.
     */
    default boolean shouldSyncDeltaMovementToPlayers(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return false;
    }

    /**
     * Determines if the given other ability should disable this transformation
     */
    default boolean shouldDisableTransformation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, ItemStack otherAbilityStackIn, AbilityItem.AbilityData otherAbilityDataIn) {
        // By default any other ability disables the transformation.
        return true;
    }

    /**
     * Defines if the given entity may glide with an elytra
     */
    default boolean canElytraFly(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return false;
    }

    /**
     * Scales the transformation type's size by the user's pose size relative to Player.f_36088_. A
     * pose matching it keeps a 1.2 width at 1.2, and half its height halves the height.
     * getTransformationType must not return null here.
     */
    default Pair<Float, EntityDimensions> getEyeHeightAndDimensions(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Pose currentPoseIn) {
        EntityType<?> transformationType = getTransformationType(userIn, abilityDataIn);
        EntityDimensions standingSize = new EntityDimensions(transformationType.m_20678_(), transformationType.m_20679_(), false);
        EntityDimensions newDimension = new EntityDimensions((standingSize.f_20377_ * userIn.m_6972_(currentPoseIn).f_20377_) / Player.f_36088_.f_20377_,
                (standingSize.f_20378_ * userIn.m_6972_(currentPoseIn).f_20378_) / Player.f_36088_.f_20378_,
                false);
        // Eye height is 85% of the scaled height, e.g. 2.0 gives 1.7.
        float eyeHeight = newDimension.f_20378_ * 0.85f;
        return new Pair<>(eyeHeight, newDimension);
    }

    /**
     * Controls the delay between attacks (in ticks) of the transformation
     */
    default int getAttackDelay(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // 0 means no delay between attacks.
        return 0;
    }

    /**
     * Used to override distance between the user's camera and the player. Null keeps the default distance.
     */
    @Nullable
    default Double getCameraDistanceOffset(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return null;
    }

    /**
     * Whether custom first-person rendering is allowed for the given hand
     *
     * @param renderedHandIn Which hand is asking to be rendered
     * @param stackInHandIn  The item in the hand asking to be rendered
     */
    default boolean shouldAllowCustomRenderingInFirstPerson(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, InteractionHand renderedHandIn, ItemStack stackInHandIn) {
        // By default only the main hand may use custom rendering.
        return renderedHandIn == InteractionHand.MAIN_HAND;
    }

    /**
     * Whether vanilla first-person hand rendering should be cancelled for the given hand
     *
     * @param renderedHandIn Which hand is asking to be rendered
     * @param stackInHandIn  The item in the hand asking to be rendered
     */
    default boolean shouldCancelVanillaRenderingInFirstPerson(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, InteractionHand renderedHandIn, ItemStack stackInHandIn) {
        // By default vanilla rendering is cancelled for both hands.
        return true;
    }

    /**
     * Gets the type of transformation entity.
     */
    @Nullable
    EntityType<?> getTransformationType(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);

    /**
     * Creates the transformation entity.
     */
    @Nullable
    default AbstractTransformationEntity createTransformationEntity(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // The type must create an AbstractTransformationEntity, or the cast fails.
        return getTransformationType(userIn, abilityDataIn) != null ? (AbstractTransformationEntity) getTransformationType(userIn, abilityDataIn).m_20615_(userIn.m_9236_()) : null;
    }

    /**
     * @return true if the given LivingEntity is transformed in some way, false otherwise.
     */
    static boolean isTransformed(LivingEntity userIn) {
        // False when no capability exists, or when the first transformation found reports a null
        // type.
        return getTransformation(userIn) != null;
    }

    /**
     * Returns the type of the first passively active ITransformation in getActiveAbilities order.
     * Later ones are ignored.
     */
    static EntityType<?> getTransformation(LivingEntity userIn) {
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            for (int abilityIndex : userMenu.getActiveAbilities()) {
                if (userMenu.hasAbility(abilityIndex)) {
                    ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);

                    if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE) {
                        Object ability = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                        if (ability instanceof ITransformation) {
                            return ((ITransformation) ability).getTransformationType(userIn, abilityData);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Adjusts the camera pitch. Defaults to the given pitch.
     */
    default float getCameraPitch(float pitchIn) {
        // Identity by default. Override to alter the camera.
        return pitchIn;
    }

    /**
     * Adjusts the camera yaw. Defaults to the given yaw.
     */
    default float getCameraYaw(float YawIn) {
        return YawIn;
    }

    /**
     * Adjusts the camera roll. Defaults to the given roll.
     */
    default float getCameraRoll(float rollIn) {
        return rollIn;
    }
}
