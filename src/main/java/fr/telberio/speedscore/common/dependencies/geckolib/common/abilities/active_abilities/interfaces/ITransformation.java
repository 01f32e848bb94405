package fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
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
 * This interface is for abilities that make the user transform into another creature using GeckoLib animations.
 */
public interface ITransformation extends IAttackSensitive, IGeckoLib {

    /**
     * Remembers the user's original culling flag and disables culling while transformed
     */
    @Override
    default void onPassiveActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // The first call saves the user's f_19811_ under "noCulling". Every later call finds the
        // key and forces the flag to true, so the saved value stays the pre-transformation one.
        if (abilityDataIn.getAdditionalData().m_128441_("noCulling")) {
            userIn.f_19811_ = true;
        } else {
            abilityDataIn.getAdditionalData().m_128379_("noCulling", userIn.f_19811_);
        }

        if (userIn instanceof Player) {
            // This runs only when m_5776_ holds and f_19797_ is a multiple of 5 (0, 5, 10, ...),
            // so at most one motion packet goes out per five ticks.
            if (userIn.m_9236_().m_5776_ () && userIn.f_19797_ % 5 == 0) {
                UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null) {
                    // DistExecutor keeps ClientAbilityHelper from being loaded on a dedicated
                    // server. Only the local client player reports its own motion.
                    if (shouldSyncDeltaMovementToPlayers(userIn, abilityDataIn) && DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientAbilityHelper.isEntityClientPlayer(userIn))) {
                        // With no stored value, the comparison baseline is Vec3.f_82478_. A
                        // movement equal to it is not sent until it changes.
                        Vec3 previousDeltaMovement = userMenu.getClientData().m_128441_("previousDeltaMovement") ? NbtHelper.readVec3(userMenu.getClientData().m_128469_("previousDeltaMovement")) : Vec3.f_82478_;
                        Vec3 deltaMovement = userIn.m_20184_();
                        if (!previousDeltaMovement.equals(deltaMovement)) {
                            // Send the changed delta movement to the server and remember it
                            SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeMotionUpdateMessage(deltaMovement));
                            userMenu.getClientData().m_128365_("previousDeltaMovement", NbtHelper.writeVec3(deltaMovement));
                        }
                    }
                }
            }
            // While the user is in the m_21255_ state and the ability forbids elytra flight,
            // m_36321_ runs every call.
            if (userIn.m_21255_() && !canElytraFly(userIn, abilityDataIn)) {
                ((Player) userIn).m_36321_();
            }
        }
        userIn.m_6210_();
    }

    @Override
    default void onStopActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // The parent stop logic runs before the culling flag is restored.
        IAttackSensitive.super.onStopActivation(userIn, abilityDataIn);
        userIn.m_6210_();

        // This puts back the value saved at activation and removes the key, so the next activation
        // saves a fresh one. If no value was saved, the flag is reset to false.
        if (abilityDataIn.getAdditionalData().m_128441_("noCulling")) {
            userIn.f_19811_ = abilityDataIn.getAdditionalData().m_128471_("noCulling");
            abilityDataIn.getAdditionalData().m_128473_("noCulling");
        } else {
            userIn.f_19811_ = false;
        }
    }

    /**
     * Set this to true to send the ability user's delta movement to the server whenever it changes
     */
    default boolean shouldSyncDeltaMovementToPlayers(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // Off by default. The motion-sync branch in onPassiveActivation needs this to return true.
        return false;
    }

    /**
     * Whether another ability should disable this transformation.
     * @param otherAbilityStackIn the other ability's item stack
     * @param otherAbilityDataIn ability data for the other item stack
     * @return true to stop transformation
     */
    default boolean shouldDisableTransformation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, ItemStack otherAbilityStackIn, AbilityItem.AbilityData otherAbilityDataIn) {
        // By default any other ability disables the transformation.
        return true;
    }

    default boolean canElytraFly(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return false;
    }

    /**
     * Get a size that represents how the player will change when they transform using this ability.
     */
    default Pair<Float, EntityDimensions> getEyeHeightAndDimensions(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Pose currentPoseIn) {
        // getTransformationType may return null; this method has no null check, so it needs a
        // non-null type.
        EntityType<?> transformationType = getTransformationType(userIn, abilityDataIn);
        EntityDimensions standingSize = new EntityDimensions(transformationType.m_20678_(), transformationType.m_20679_(), false);
        // Each axis of the type's size is scaled by the ratio of the user's current pose size to
        // Player.f_36088_. If the pose height is half of f_36088_'s height and the type is 2.0
        // tall, the new height is 1.0.
        EntityDimensions newDimension = new EntityDimensions(standingSize.f_20377_ * userIn.m_6972_(currentPoseIn).f_20377_ / Player.f_36088_.f_20377_, standingSize.f_20378_ * userIn.m_6972_(currentPoseIn).f_20378_ / Player.f_36088_.f_20378_, false);
        // Eye height is 85% of the scaled height, e.g. 2.0 gives 1.7.
        float eyeHeight = newDimension.f_20378_ * 0.85F;

        return new Pair<>(eyeHeight, newDimension);
    }

    /**
     * @return the delay in ticks for transformation abilities with attack logic
     */
    default int getAttackDelay(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return 0;
    }

    /**
     * Get a camera-offset to be used when this ability is active.
     */
    @Nullable
    default Double getCameraDistanceOffset(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return null;
    }

    /**
     * Allows custom first person rendering, by default only for the main hand
     */
    default boolean shouldAllowCustomRenderingInFirstPerson(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, InteractionHand renderedHandIn, ItemStack stackInHandIn) {
        // Returns true for the main hand and false for the off hand.
        return renderedHandIn == InteractionHand.MAIN_HAND;
    }

    /**
     * Prevents vanilla rendering of items in first person while transformed
     */
    default boolean shouldCancelVanillaRenderingInFirstPerson(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, InteractionHand renderedHandIn, ItemStack stackInHandIn) {
        return true;
    }

    /**
     * Get the entity type that will be used for the GeckoLib transformation entity. May be NULL
     */
    @Nullable
    EntityType<?> getTransformationType(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);

    /**
     * Creates the transformation entity.
     * May return NULL if there is no transformation type.
     */
    @Nullable
    default AbstractTransformationEntity createTransformationEntity(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // getTransformationType is called twice here, so it must give the same result both times.
        // The created entity must be an AbstractTransformationEntity, or the cast fails.
        return getTransformationType(userIn, abilityDataIn) != null ? (AbstractTransformationEntity) getTransformationType(userIn, abilityDataIn).m_20615_(userIn.m_9236_()) : null;
    }

    /**
     * Returns true if the player is currently transformed
     */
    static boolean isTransformed(LivingEntity userIn) {
        return getTransformation(userIn) != null;
    }

    /**
     * Get the entity type of a player transformation, or NULL if the player is not transformed
     */
    static EntityType<?> getTransformation(LivingEntity userIn) {
        // With no user menu capability, the user counts as not transformed.
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            // The first passively active ITransformation in active-ability order decides the
            // result. Any later ones are never checked, even if the first returns a null type.
            for (final int abilityIndex : userMenu.getActiveAbilities()) {
                if (userMenu.hasAbility(abilityIndex)) {
                    final ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                    final AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                    if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE) {
                        final AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                        if (abilityInstance instanceof ITransformation) {
                            return ((ITransformation) abilityInstance).getTransformationType(userIn, abilityData);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The camera angle hooks return their input unchanged unless overridden.
     */
    default float getCameraPitch(float pitchIn) {
        return pitchIn;
    }

    default float getCameraYaw(float YawIn) {
        return YawIn;
    }

    default float getCameraRoll(float rollIn) {
        return rollIn;
    }
}
