/*
 * Builds a transformation entity with one controller that drives leg animations. When the current
 * animation name is empty, it starts the looping no_animation. Otherwise it switches to the
 * looping walk.legs unless shouldStartAttack is true, and it always returns CONTINUE.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common.entities;

import fr.telberio.speedscore.common.dependencies.geckolib.common.GeckoLibHelper;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class DebugHybridAzureDragonEntity extends AbstractTransformationEntity {
	
	protected static final RawAnimation NO_ANIMATION = RawAnimation.begin().thenLoop("no_animation");
	protected static final RawAnimation WALK_LEGS = RawAnimation.begin().thenLoop("walk.legs");
	
	
	public DebugHybridAzureDragonEntity(EntityType<? extends LivingEntity> entityTypeIn, Level levelIn) {
		super(entityTypeIn, levelIn);
	}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrarHolderIn) {
		controllerRegistrarHolderIn.add(new AnimationController<DebugHybridAzureDragonEntity>(this, "controller", 0, this::animationHandler));
	}

	private <E extends DebugHybridAzureDragonEntity> PlayState animationHandler(AnimationState<E> animationStateIn) {
		if (GeckoLibHelper.getAnimationName(animationStateIn).equals("")) {
			animationStateIn.setAnimation(NO_ANIMATION);
		} else if (!this.shouldStartAttack()){
			animationStateIn.setAnimation(WALK_LEGS);
		}
		return PlayState.CONTINUE;
	}
}
