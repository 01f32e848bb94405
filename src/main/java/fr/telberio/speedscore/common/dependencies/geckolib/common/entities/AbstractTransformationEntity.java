/*
 * A GeckoLib-animated living entity stands in for a transformed user, and most of its equipment,
 * pose, position, motion, health and attribute answers come from the user given to
 * setTransformationUser. Until that user is set, each forwarding method falls back to a fixed
 * default or to the superclass. Subclasses build animation controllers with createController,
 * which keeps them by name for getController. Subclasses can also read the user's state through
 * the boolean checks shouldStartTransformation, shouldStartAttack, isAttacking, isWalking and
 * isSprinting. The transformation animation is signalled through a tag on the user that the static
 * start and stop methods add and remove.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.telberio.speedscore.common.dependencies.geckolib.common.TransformationEntityInterface;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * This class is for GeckoLib transformation models. Add animations to the retrieved animation controllers using the {@link #registerControllers(AnimatableManager.ControllerRegistrar)} method.
 * Most state queries are forwarded to the transformed user.
 *
 * @see TransformationEntityInterface
 *
 */
public abstract class AbstractTransformationEntity extends LivingEntity implements GeoEntity, TransformationEntityInterface {

    /**
     * Controllers keyed by name; createController fills it, and a second controller under the same
     * name replaces the first in the map.
     */
    protected final Map<String, AnimationController<AbstractTransformationEntity>> controllerMap = new HashMap<>();
    /**
     * Per-instance GeckoLib cache built from this entity, handed out by
     * getAnimatableInstanceCache.
     */
    protected final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Null until setTransformationUser is called; every forwarding method checks it through
     * hasTransformedEntity before touching the user.
     */
    protected LivingEntity transformationUser = null;

    public AbstractTransformationEntity(EntityType<? extends LivingEntity> entityTypeIn, Level levelIn) {
        super(entityTypeIn, levelIn);
    }

    /**
     * Handle {@link PoseStack#scale} in this method
     */
    public void scalePoseStack(AbstractTransformationEntity transformationEntityIn, PoseStack poseStackIn) {
    }

    /**
     * For registering new animation controllers
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrarIn) {
    }

    /**
     * Called every client tick
     */
    public void preAnimationUpdate() {
    }

    @Override
    public void m_8119_() {
        // The superclass logic runs first, then preAnimationUpdate runs only when
        // m_9236_().m_5776_() is true, so subclasses can hook in without overriding this method.
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            preAnimationUpdate();
        }
    }

    public boolean shouldStartTransformation() {
        if (hasTransformedEntity()) {
            // True while the user carries the "transformation_animation" tag added by
            // startTransformationAnimation and not yet removed by stopTransformationAnimation.
            return getTransformedUser().m_19880_().contains("transformation_animation");
        }
        return false;
    }

    public boolean shouldStartAttack() {
        if (hasTransformedEntity()) {
            // Compares for exactly 1, so this holds for only that one value of f_20913_ and not
            // across the rest of its range.
            return getTransformedUser().f_20913_ == 1;
        }
        return false;
    }

    public boolean isAttacking() {
        if (hasTransformedEntity()) {
            // Returns the user's f_20911_ flag as it is; with no user set this is always false.
            return getTransformedUser().f_20911_;
        }
        return false;
    }

    /**
     * Walking means the user's limb swing amount is at least 0.15 in magnitude
     */
    public boolean isWalking(float partialTickIn) {
        if (hasTransformedEntity()) {
            float limbSwingAmount = getTransformedUser().f_267362_.m_267711_(partialTickIn);
            // Only the upper side is capped; values below zero keep their sign for the magnitude
            // test below.
            if (limbSwingAmount > 1.0F) {
                limbSwingAmount = 1.0F;
            }
            // True when the value is at or beyond 0.15 either way: for example 0.1 gives false,
            // -0.2 gives true, and 1.5 is capped to 1.0 and gives true.
            return !(limbSwingAmount > -0.15F) || !(limbSwingAmount < 0.15F);
        }
        return false;
    }

    public boolean isSprinting(float partialTickIn) {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20142_();
        }
        return false;
    }

    /**
     * Passing null detaches the user, making every forwarding method use its default again.
     */
    public void setTransformationUser(LivingEntity transformationUserIn) {
        this.transformationUser = transformationUserIn;
    }

    public boolean hasTransformedEntity() {
        return transformationUser != null;
    }

    @Nullable
    public LivingEntity getTransformedUser() {
        return transformationUser;
    }

    /**
     * For creation of animation controllers
     */
    public AnimationController<AbstractTransformationEntity> createController(String nameIn, int transitionTickTimeIn, AnimationController.AnimationStateHandler<AbstractTransformationEntity> animationHandlerIn) {
        // The new controller is stored under its name before being returned, making it reachable
        // later through getController.
        final AnimationController<AbstractTransformationEntity> newController = new AnimationController<>(this, nameIn, transitionTickTimeIn, animationHandlerIn);
        controllerMap.put(nameIn, newController);
        return newController;
    }

    @Nullable
    public AnimationController<AbstractTransformationEntity> getController(String nameIn) {
        // Returns null for an unknown name rather than throwing.
        if (controllerMap.containsKey(nameIn)) {
            return controllerMap.get(nameIn);
        }
        return null;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_6168_();
        }
        // With no user set, an empty list stands in for the equipment.
        return NonNullList.m_122779_();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slotIn) {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_6844_(slotIn);
        }
        // An empty stack is returned for every slot when no user is set.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slotIn, ItemStack itemstackIn) {
        // Without a user the stack is not stored anywhere, since this override never calls the
        // superclass and the entity keeps no equipment of its own.
        if (hasTransformedEntity()) {
            getTransformedUser().m_8061_(slotIn, itemstackIn);
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_5737_();
        }
        // Fixed defaults when no user is set: the right arm here, the standing pose and false in
        // the next two methods.
        return HumanoidArm.RIGHT;
    }

    @Override
    public Pose m_20089_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20089_();
        }
        return Pose.STANDING;
    }

    @Override
    public boolean m_6047_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_6047_();
        }
        return false;
    }

    @Override
    public Vec3 m_20182_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20182_();
        }
        // From here on, an unset user falls back to the superclass, so this entity's own position,
        // motion, health and other values are used instead.
        return super.m_20182_();
    }

    @Override
    public boolean m_20096_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20096_();
        }
        return super.m_20096_();
    }

    @Override
    public boolean m_20069_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20069_();
        }
        return super.m_20069_();
    }

    @Override
    public boolean m_20071_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20071_();
        }
        return super.m_20071_();
    }

    @Override
    public float m_21223_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_21223_();
        }
        return super.m_21223_();
    }

    @Override
    public double m_21133_(Attribute attributeIn) {
        if (hasTransformedEntity()) {
            // The attribute is looked up on the user, not on this entity.
            return getTransformedUser().m_21133_(attributeIn);
        }
        return super.m_21133_(attributeIn);
    }

    @Override
    public boolean m_6060_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_6060_();
        }
        return super.m_6060_();
    }

    @Override
    public Component m_5446_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_5446_();
        }
        return super.m_5446_();
    }

    @Override
    public Vec3 m_20184_() {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_20184_();
        }
        return super.m_20184_();
    }

    @Override
    public float m_5675_(float partialTicksIn) {
        if (hasTransformedEntity()) {
            return getTransformedUser().m_5675_(partialTicksIn);
        }
        return super.m_5675_(partialTicksIn);
    }

    public static void startTransformationAnimation(LivingEntity transformedUserIn) {
        // Marks the user so any transformation entity tied to it reports shouldStartTransformation
        // as true.
        transformedUserIn.m_19880_().add("transformation_animation");
    }

    public static void stopTransformationAnimation(LivingEntity transformedUserIn) {
        // Removing the tag turns shouldStartTransformation back to false; removing an absent tag
        // leaves the collection unchanged.
        transformedUserIn.m_19880_().remove("transformation_animation");
    }
}
