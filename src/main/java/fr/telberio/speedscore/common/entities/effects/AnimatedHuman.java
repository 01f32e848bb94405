/*
 * A GeckoLib-animated living entity that stands in for another living entity, the human entity.
 * setHumanEntity copies a set of that entity's fields once, and many overridden entity methods
 * then forward live to it, falling back to the parent's or a fixed value while none is set. A
 * single "global" controller plays, one after another, the animations queued in the human entity's
 * user-menu capability, removing each from the queue once it has finished.
 */
package fr.telberio.speedscore.common.entities.effects;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.GeckoLibHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnimatedHuman extends LivingEntity implements GeoEntity {

	/**
	 * Returned as the equipment list while no human entity is set.
	 */
	protected static final List<ItemStack> EMPTY_ITEMSTACK_LIST = NonNullList.m_122779_();

	protected final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Filled by registerControllers; getAnimationController returns null for any key not
	 * registered there, and "global" is the only key added.
	 */
	protected final Map<String, AnimationController<AnimatedHuman>> controllerMap = new HashMap<>();

	/**
	 * Null until setHumanEntity is called; each forwarding override checks it and falls back while
	 * it is null.
	 */
	protected LivingEntity humanEntity = null;

	public static ResourceLocation DEFAULT_ANIMATIONS = new ResourceLocation("speedscore", "animations/effects/animated_human.animation.json");

	public AnimatedHuman(EntityType<? extends LivingEntity> entityTypeIn, Level levelIn) {
		super(entityTypeIn, levelIn);
	}

	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrarIn) {
		// A transition of 0 ticks, so each queued animation starts without blending from the one
		// before.
		AnimationController<AnimatedHuman> globalController = new AnimationController<>(this, "global", 0, this::globalPredicate);
		controllerMap.put("global", globalController);
		controllerRegistrarIn.add(globalController);
	}

	public AnimationController<AnimatedHuman> getAnimationController(String controllerKeyIn) {
		if (controllerMap.containsKey(controllerKeyIn)) {
			return controllerMap.get(controllerKeyIn);
		}
		return null;
	}

	/**
	 * Runs the queue as a small state machine that acts only while the controller is stopped.
	 * Example: queue [a, b]; first stop with nothing played starts a; when a stops, a is removed
	 * and b starts; when b stops, b is removed and "no_animation" is set; on the next call the
	 * queue is empty, so the controller stops.
	 */
	private <E extends AnimatedHuman> PlayState globalPredicate(AnimationState<E> animationStateIn) {
		if (hasHumanEntity()) {
			UserMenuInterface userMenu = this.getHumanEntity().getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if (userMenu != null) {
				Queue<Pair<ResourceLocation, String>> animationQueue = userMenu.getAnimatedHumanAnimationQueue();
				// No human entity, no capability or an empty queue all fall through to STOP.
				if (!animationQueue.isEmpty()) {
					String currentAnimationName = GeckoLibHelper.getAnimationName(animationStateIn);
					AnimationController.State animationState = animationStateIn.getController().getAnimationState();
					// A PLAY_ONCE animation leaves the controller STOPPED when it ends; while one
					// is still playing the predicate only returns CONTINUE.
					if (animationState == AnimationController.State.STOPPED) {
						if (currentAnimationName.equals("no_animation")) {
							// element() peeks without removing, so the head stays queued while it
							// plays and is removed only after it has finished.
							String animationToPlay = animationQueue.element().getSecond();
							animationStateIn.setAnimation(RawAnimation.begin().then(animationToPlay, Animation.LoopType.PLAY_ONCE));
						}else{
							// Removes the head of the queue, which is the animation that has just
							// finished.
							animationQueue.poll().getSecond();
							if (!animationQueue.isEmpty()) {
								String animationToPlay = animationQueue.element().getSecond();
								animationStateIn.setAnimation(RawAnimation.begin().then(animationToPlay, Animation.LoopType.PLAY_ONCE));
							}else{
								// Marks that nothing is playing, so when entries are queued again
								// the first branch starts the new head directly instead of
								// removing it.
								animationStateIn.setAnimation(RawAnimation.begin().then("no_animation", Animation.LoopType.PLAY_ONCE));
							}
						}
					}
					return PlayState.CONTINUE;
				}
			}
		}
		return PlayState.STOP;
	}

	/**
	 * The argument must be non-null, since its fields are read at once. The values are copied only
	 * at this call; later changes on the human entity are not copied here.
	 */
	public void setHumanEntity(LivingEntity newHumanEntityIn) {
		this.humanEntity = newHumanEntityIn;

		this.f_19797_ = newHumanEntityIn.f_19797_;
		this.m_6842_(newHumanEntityIn.m_20145_());

		this.f_20912_ = newHumanEntityIn.f_20912_;
		this.f_20913_ = newHumanEntityIn.f_20913_;
		this.f_19860_ = newHumanEntityIn.f_19860_;

		this.m_146926_(newHumanEntityIn.m_146909_());
		this.f_20884_ = newHumanEntityIn.f_20884_;
		this.f_20883_ = newHumanEntityIn.f_20883_;
		this.f_20886_ = newHumanEntityIn.f_20886_;
		this.f_20885_ = newHumanEntityIn.f_20885_;
	}

	public boolean hasHumanEntity()
	{
		return this.humanEntity != null;
	}

	@Nullable
	public LivingEntity getHumanEntity()
	{
		return this.humanEntity;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	/**
	 * Forwards to the human entity when one is set, otherwise returns the shared empty list; the
	 * overrides below follow the same pattern.
	 */
	@Override
	public Iterable<ItemStack> m_6168_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6168_();
		}
		return EMPTY_ITEMSTACK_LIST;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slotIn) {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6844_(slotIn);
		}
		return ItemStack.f_41583_;
	}

	@Override
	public void m_8061_(EquipmentSlot slotIn, ItemStack itemStackIn) {
		// With no human entity the write is dropped, since this entity stores no equipment of its
		// own.
		if (this.hasHumanEntity()) {
			this.getHumanEntity().m_8061_(slotIn, itemStackIn);
		}
	}

	@Override
	public HumanoidArm m_5737_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_5737_();
		}
		// Falls back to the right arm while nothing is mirrored.
		return HumanoidArm.RIGHT;
	}

	@Override
	public float m_20998_(float partialTicksIn) {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_20998_(partialTicksIn);
		}
		return super.m_20998_(partialTicksIn);
	}

	@Override
	public int m_21256_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_21256_();
		}
		return super.m_21256_();
	}

	@Override
	public boolean m_6067_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6067_();
		}
		return super.m_6067_();
	}

	@Override
	protected float m_6431_(Pose poseIn, EntityDimensions dimensionsIn) {
		// instanceof is false for null, so this test guards the same case as hasHumanEntity.
		if (this.getHumanEntity() instanceof LivingEntity) {
			return this.getHumanEntity().getEyeHeightAccess(poseIn, dimensionsIn);
		}
		return super.m_6431_(poseIn, dimensionsIn);
	}

	@Override
	public boolean m_6117_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6117_();
		}
		return super.m_6117_();
	}

	@Override
	public float m_21324_(float partialTickIn) {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_21324_(partialTickIn);
		}
		return super.m_21324_(partialTickIn);
	}

	@Override
	public boolean m_6047_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6047_();
		}
		return super.m_6047_();
	}

	@Override
	public boolean m_20159_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_20159_();
		}
		return super.m_20159_();
	}

	@Override
	public Entity m_20202_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_20202_();
		}
		return super.m_20202_();
	}

	@Override
	public boolean m_6084_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6084_();
		}
		return super.m_6084_();
	}

	@Override
	public boolean m_6162_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_6162_();
		}
		return super.m_6162_();
	}

	@Override
	public ItemStack m_21211_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_21211_();
		}
		return super.m_21211_();
	}

	@Override
	public int m_21252_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_21252_();
		}
		return super.m_21252_();
	}

	@Override
	public InteractionHand m_7655_() {
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_7655_();
		}
		return super.m_7655_();
	}

	@Override
	public int m_19879_() {
		// Answers with the human entity's value, so code that stores this entity's m_19879_, as
		// the EffectEntity constructor does for its origin, records the human entity's value
		// instead.
		if (this.hasHumanEntity()) {
			return this.getHumanEntity().m_19879_();
		}
		return super.m_19879_();
	}
}
