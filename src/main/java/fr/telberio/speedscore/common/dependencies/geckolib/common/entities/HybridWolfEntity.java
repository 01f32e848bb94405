/*
 * Builds a transformation entity with one controller that picks arm animations in a fixed priority
 * order: transformation start, predator leap, uppercut, a scratch attack, then sprint, walk or
 * breath. A branch changes the animation only when it picks one; otherwise the current animation
 * keeps playing. When there is no transformed entity, nothing is changed and the controller still
 * returns CONTINUE.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common.entities;

import fr.telberio.speedscore.common.abilities.trigger_abilities.debug_transformation.HybridWolfUppercut;
import fr.telberio.speedscore.common.abilities.trigger_abilities.debug_transformation.PredatorLeap;
import fr.telberio.speedscore.common.dependencies.geckolib.common.GeckoLibHelper;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class HybridWolfEntity extends AbstractTransformationEntity {
	
	protected static final RawAnimation TRANSFORMATION_ARMS_ANIM = RawAnimation.begin().then("transformation.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation PREDATOR_LEAP_START_ARMS_ANIM = RawAnimation.begin().then("predator_leap.start.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation PREDATOR_LEAP_STAY_ARMS_ANIM = RawAnimation.begin().then("predator_leap.stay.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation ATTACK_UPPERCUT_ARMS_ANIM = RawAnimation.begin().then("attack.uppercut.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation ATTACK_SCRATCH_RIGHT_ARMS_ANIM = RawAnimation.begin().then("attack.scratch.right.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation ATTACK_SCRATCH_LEFT_ARMS_ANIM = RawAnimation.begin().then("attack.scratch.left.arms", Animation.LoopType.PLAY_ONCE);
	protected static final RawAnimation SPRINT_ARMS_ANIM = RawAnimation.begin().then("sprint.arms", Animation.LoopType.LOOP);
	protected static final RawAnimation WALK_ARMS_ANIM = RawAnimation.begin().then("walk.arms", Animation.LoopType.LOOP);
	protected static final RawAnimation BREATH_ARMS_ANIM = RawAnimation.begin().then("breath.arms", Animation.LoopType.PLAY_ONCE);
	
	public HybridWolfEntity(EntityType<? extends LivingEntity> entityTypeIn, Level levelIn) {
		super(entityTypeIn, levelIn);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrarHolderIn) {
		controllerRegistrarHolderIn.add(new AnimationController<HybridWolfEntity>(this, "controller", 0, this::animationHandler));
	}

	private <E extends HybridWolfEntity> PlayState animationHandler(AnimationState<E> animationStateIn) {
		if (this.hasTransformedEntity()) {
			LivingEntity transformedUser = this.getTransformedUser();
			float partialTick = animationStateIn.getPartialTick();
			AnimationController.State currentAnimState = animationStateIn.getController().getAnimationState();
			String currentAnimation = GeckoLibHelper.getAnimationName(animationStateIn);
			RawAnimation newAnimation = null;
			
			// Checked first, so a transformation start overrides every ability, attack or movement
			// state.
			if (this.shouldStartTransformation()) {
				stopTransformationAnimation(transformedUser);
				newAnimation = TRANSFORMATION_ARMS_ANIM;
			} else if (PredatorLeap.isUsingPredatorLeap(transformedUser)) {
				// The && binds before ||: stay is chosen once the start animation has stopped, or
				// while stay is already current. Example: start plays, and while it runs the name
				// contains predator_leap, so neither branch fires; when it stops, stay is set.
				if (currentAnimation.contains("start") && currentAnimState == AnimationController.State.STOPPED || currentAnimation.contains("predator_leap.stay")) {
					newAnimation = PREDATOR_LEAP_STAY_ARMS_ANIM;
				} else if (!currentAnimation.contains("predator_leap")) {
					newAnimation = PREDATOR_LEAP_START_ARMS_ANIM;
				}
			} else if (HybridWolfUppercut.isUsingHybridWolfUppercut(transformedUser)) {
				// Set only when no uppercut animation is current, so a running uppercut is not
				// replaced by itself.
				if (!currentAnimation.contains("uppercut")) {
					newAnimation = ATTACK_UPPERCUT_ARMS_ANIM;
				}
			} else if (this.shouldStartAttack() || this.isAttacking()) {
				// The right-arm scratch plays when m_5737_ returns RIGHT; any other value gets the
				// left-arm scratch.
				if (this.m_5737_() == HumanoidArm.RIGHT) {
					newAnimation = ATTACK_SCRATCH_RIGHT_ARMS_ANIM;
				} else {
					newAnimation = ATTACK_SCRATCH_LEFT_ARMS_ANIM;
				}
			} else {
				if (this.isSprinting(partialTick)) {
					newAnimation = SPRINT_ARMS_ANIM;
				} else if (this.isWalking(partialTick)) {
					newAnimation = WALK_ARMS_ANIM;
				} else if (currentAnimState == AnimationController.State.STOPPED) {
					newAnimation = BREATH_ARMS_ANIM;
				}
			}
			
			// A null result leaves the current animation untouched, for example during a running
			// uppercut or while the predator leap start animation is still playing.
			if (newAnimation != null) {
				animationStateIn.setAnimation(newAnimation);
			}
		}
		return PlayState.CONTINUE;
	}

	@Override
	public boolean isAttacking() {
		return super.isAttacking();
	}
}
