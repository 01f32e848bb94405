/*
 * An effect entity that lasts only while its origin is a living entity whose m_21205_ stack holds
 * the item Items.f_42751_; otherwise the parent tick discards it. It plays a single animation that
 * holds its last frame for its whole life.
 */
package fr.telberio.speedscore.common.entities.effects;

import fr.telberio.speedscore.common.registries.EntitiesRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class RoomEffect extends EffectEntity {

	protected static final RawAnimation STAY = RawAnimation.begin().thenPlayAndHold("animation.room.stay.medium");

	public RoomEffect(EntityType<?> entityTypeIn, Level levelIn) {
		super(entityTypeIn, levelIn);
	}

	/**
	 * Reads its entity type from EntitiesRegistry when called, so that registry entry must already
	 * be available.
	 */
	public RoomEffect(Level levelIn, Entity originEntityIn) {
		super(EntitiesRegistry.ROOM_EFFECT.get(), levelIn, originEntityIn);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.getOriginEntity() instanceof LivingEntity) {

		}
	}

	@Override
	public boolean canStillExist() {
		// A missing or non-living origin makes this false, so the effect is discarded on the next
		// tick where m_5776_ is false.
		if (this.getOriginEntity() instanceof LivingEntity) {
			return ((LivingEntity)this.getOriginEntity()).m_21205_().m_41720_() == Items.f_42751_;
		}
		return false;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar registerControllerIn) {
		// A transition of 100 ticks is used when the controller changes animation; the predicate
		// always sets the same one.
		registerControllerIn.add(new AnimationController<>(this, "animationController", 100, this::animationPredicate));
	}

	/**
	 * Sets STAY on every call and never returns STOP, so the animation plays once and then holds
	 * its final frame.
	 */
	private <E extends RoomEffect> PlayState animationPredicate(AnimationState<E> eventIn) {
		eventIn.setAnimation(STAY);
		return PlayState.CONTINUE;
	}
}
