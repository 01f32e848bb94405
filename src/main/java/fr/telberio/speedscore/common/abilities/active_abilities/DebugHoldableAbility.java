/*
 * A debug ability that is both holdable and passive. It passes casting, activation and stop
 * straight to the base class and adds nothing on passive activation. Its only real change is a
 * casting length of ten.
 */
package fr.telberio.speedscore.common.abilities.active_abilities;

import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IHoldable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IPassive;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import net.minecraft.world.entity.LivingEntity;

public class DebugHoldableAbility extends AbstractActiveAbility implements IHoldable, IPassive {
	
	public void onCasting(LivingEntity userIn, AbilityData abilityDataIn) {
		super.onCasting(userIn, abilityDataIn);
	}
	
	public void onUniqueActivation(LivingEntity userIn, AbilityData abilityDataIn) {
		super.onUniqueActivation(userIn, abilityDataIn);
	}

	@Override
	public void onPassiveActivation(LivingEntity userIn, AbilityData abilityDataIn) {
	}
	
	public void onStop(LivingEntity userIn, AbilityData abilityDataIn) {
		super.onStop(userIn, abilityDataIn);
	}
	
	/**
	 * Ten makes onStart set the casting timer to 10. Each onCasting call lowers it by one, and the
	 * tenth call reaches 0 and moves the state to ACTIVE_ONCE.
	 */
	public int getCastingDuration(LivingEntity userIn, AbilityData abilityDataIn) {
		return 10;
	}
}
