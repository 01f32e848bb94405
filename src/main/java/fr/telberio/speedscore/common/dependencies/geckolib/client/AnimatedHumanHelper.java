package fr.telberio.speedscore.common.dependencies.geckolib.client;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Poses the bones of an animated human as a vanilla humanoid model poses its parts
 * (look direction, crouch, swing, walk cycle), from the entity it stands for.
 */
public class AnimatedHumanHelper
{
    /**
     * Head yaw and pitch are computed in degrees, but the bones are turned in radians.
     */
    private static final float DEGREES_TO_RADIANS = (float) Math.PI / 180F;

    /**
     * The entity whose movements the animated human copies: its human entity if it has one.
     */
    private static LivingEntity getSource(AnimatedHuman animatedHumanIn)
    {
        // Without a human entity, the animated human's own movement drives the pose.
        return animatedHumanIn.hasHumanEntity() ? animatedHumanIn.getHumanEntity() : animatedHumanIn;
    }

    /**
     * Walk cycle position for the partial tick.
     */
    public static float computeLimbSwing(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        return getSource(animatedHumanIn).f_267362_.m_267590_(partialTickIn);
    }

    /**
     * Walk cycle speed for the partial tick.
     */
    public static float computeLimbSwingAmount(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        // Capped at 1, so a fast source never strides further than a full walk cycle.
        return Math.min(getSource(animatedHumanIn).f_267362_.m_267711_(partialTickIn), 1.0F);
    }

    /**
     * Ticks lived, with the partial tick.
     */
    public static float computeAgeInTicks(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        return getSource(animatedHumanIn).f_19797_ + partialTickIn;
    }

    /**
     * Head yaw relative to the body, in degrees, for the partial tick.
     */
    public static float computeNetHeadYaw(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        LivingEntity sourceEntity = getSource(animatedHumanIn);
        float netHeadYaw = Mth.m_14189_(partialTickIn, sourceEntity.f_20886_, sourceEntity.f_20885_) - Mth.m_14189_(partialTickIn, sourceEntity.f_20884_, sourceEntity.f_20883_);
        // Java's % keeps the sign of the dividend, so after it the value lies in (-360, 360). The
        // two checks below bring it into [-180, 180): 190 becomes -170, and -350 becomes 10.
        netHeadYaw %= 360.0F;
        if (netHeadYaw >= 180.0F) {
            netHeadYaw -= 360.0F;
        }
        if (netHeadYaw < -180.0F) {
            netHeadYaw += 360.0F;
        }
        return netHeadYaw;
    }

    /**
     * Head pitch, in degrees, for the partial tick.
     */
    public static float computeHeadPitch(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        LivingEntity sourceEntity = getSource(animatedHumanIn);
        return Mth.m_14179_(partialTickIn, sourceEntity.f_19860_, sourceEntity.m_146909_());
    }

    /**
     * Turns the head bone to where the entity looks, lowered while crouching.
     */
    public static void applyHeadBoneVanilaAnimation(AnimatedHuman animatedHumanIn, GeoBone headBoneIn, float partialTickIn)
    {
        headBoneIn.setRotY(-computeNetHeadYaw(animatedHumanIn, partialTickIn) * DEGREES_TO_RADIANS);
        headBoneIn.setRotX(-computeHeadPitch(animatedHumanIn, partialTickIn) * DEGREES_TO_RADIANS);
        headBoneIn.setPosY(getSource(animatedHumanIn).m_6047_() ? -4.2F : 0.0F);
    }

    /**
     * Leans the body bone while crouching and turns it with the attack swing.
     */
    public static void applyBodyBoneVanillaAnimation(AnimatedHuman animatedHumanIn, GeoBone bodyBoneIn, float partialTickIn)
    {
        boolean isCrouching = getSource(animatedHumanIn).m_6047_();
        bodyBoneIn.setRotX(isCrouching ? -0.5F : 0.0F);
        bodyBoneIn.setPosY(isCrouching ? -3.2F : 0.0F);
        bodyBoneIn.setRotY(-computeSwingBodyYaw(animatedHumanIn, partialTickIn));
    }

    /**
     * Swings the arm bones with the walk cycle, the idle breathing, the crouch and the attack swing.
     */
    public static void applyArmsBonesVanillaAnimation(AnimatedHuman animatedHumanIn, GeoBone rightArmBoneIn, GeoBone leftArmBoneIn, GeoBone headBoneIn, GeoBone bodyBoneIn, float partialTickIn)
    {
        LivingEntity sourceEntity = getSource(animatedHumanIn);
        float limbSwing = computeLimbSwing(animatedHumanIn, partialTickIn);
        float limbSwingAmount = computeLimbSwingAmount(animatedHumanIn, partialTickIn);
        float ageInTicks = computeAgeInTicks(animatedHumanIn, partialTickIn);
        float crouchOffset = sourceEntity.m_6047_() ? 0.4F : 0.0F;

        // The right arm's phase is offset by pi from the left's, so the arms swing against each
        // other. The idle term is added on one arm and subtracted on the other.
        float rightArmXRot = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount + crouchOffset + Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
        float leftArmXRot = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount + crouchOffset - Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
        float rightArmZRot = Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F;
        float leftArmZRot = -rightArmZRot;
        float bodyYaw = computeSwingBodyYaw(animatedHumanIn, partialTickIn);

        // The swinging arm is raised and brought down through the attack
        float attackTime = sourceEntity.m_21324_(partialTickIn);
        // With no attack under way, the arms keep only the walk, idle and crouch pose.
        if (attackTime > 0.0F) {
            float swingProgress = 1.0F - attackTime;
            // Eases the swing: 1 - (1 - t)^4. At attackTime 0.5 this is 1 - 0.0625 = 0.9375, so
            // the lift is mostly done by mid-swing.
            swingProgress = 1.0F - swingProgress * swingProgress * swingProgress * swingProgress;
            float swingLift = Mth.m_14031_(swingProgress * (float) Math.PI) * 1.2F + Mth.m_14031_(attackTime * (float) Math.PI) * 0.75F;
            // Two booleans compared with ==, so this is true for the main hand on a right-handed
            // source or the off hand on a left-handed one.
            boolean isRightArmSwinging = (sourceEntity.f_20912_ == InteractionHand.MAIN_HAND) == (sourceEntity.m_5737_() == HumanoidArm.RIGHT);
            if (isRightArmSwinging) {
                rightArmXRot -= swingLift;
                rightArmZRot += Mth.m_14031_(attackTime * (float) Math.PI) * -0.4F;
            } else {
                leftArmXRot -= swingLift;
                // Subtracted where the right arm adds, so the two arms stay mirrored in Z through
                // the swing.
                leftArmZRot -= Mth.m_14031_(attackTime * (float) Math.PI) * -0.4F;
            }
        }

        rightArmBoneIn.setRotX(-rightArmXRot);
        // Given the body bone's yaw, so the arms turn with the torso during the swing.
        rightArmBoneIn.setRotY(-bodyYaw);
        rightArmBoneIn.setRotZ(rightArmZRot);
        leftArmBoneIn.setRotX(-leftArmXRot);
        leftArmBoneIn.setRotY(-bodyYaw);
        leftArmBoneIn.setRotZ(leftArmZRot);
    }

    /**
     * Swings the leg bones with the walk cycle, drawn back while crouching.
     */
    public static void applyLegsBonesVanillaAnimation(AnimatedHuman animatedHumanIn, GeoBone rightLegBoneIn, GeoBone leftLegBoneIn, float partialTickIn)
    {
        float limbSwing = computeLimbSwing(animatedHumanIn, partialTickIn);
        float limbSwingAmount = computeLimbSwingAmount(animatedHumanIn, partialTickIn);
        float crouchOffset = getSource(animatedHumanIn).m_6047_() ? 4.0F : 0.0F;

        // The legs use the opposite phases to the arms, so each leg moves with the arm on the
        // other side.
        rightLegBoneIn.setRotX(-Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount);
        leftLegBoneIn.setRotX(-Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount);
        rightLegBoneIn.setPosZ(-crouchOffset);
        leftLegBoneIn.setPosZ(-crouchOffset);
    }

    /**
     * Yaw of the body through the attack swing, in radians.
     */
    private static float computeSwingBodyYaw(AnimatedHuman animatedHumanIn, float partialTickIn)
    {
        LivingEntity sourceEntity = getSource(animatedHumanIn);
        float attackTime = sourceEntity.m_21324_(partialTickIn);
        float bodyYaw = Mth.m_14031_(Mth.m_14116_(attackTime) * ((float) Math.PI * 2F)) * 0.2F;
        boolean isRightArmSwinging = (sourceEntity.f_20912_ == InteractionHand.MAIN_HAND) == (sourceEntity.m_5737_() == HumanoidArm.RIGHT);
        // Negated for a left-arm swing, using the same side test as the arm bones.
        return isRightArmSwinging ? bodyYaw : -bodyYaw;
    }
}
