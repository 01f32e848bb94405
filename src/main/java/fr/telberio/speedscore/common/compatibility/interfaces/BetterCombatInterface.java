/*
 * Lists the Better Combat calls the mod makes, with defaults that answer false and ignore toggles,
 * so an implementation overrides only what it supports.
 */
package fr.telberio.speedscore.common.compatibility.interfaces;

import net.minecraft.world.entity.LivingEntity;

public interface BetterCombatInterface
{

	default boolean isAttacking(LivingEntity userIn) {
		return false;
	}

	default boolean isFirstPersonEnabled() {
		return false;
	}

	default void disableFirstPerson() {}

	default void enableFirstPerson() {}

}
