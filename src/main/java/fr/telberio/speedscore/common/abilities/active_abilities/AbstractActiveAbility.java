package fr.telberio.speedscore.common.abilities.active_abilities;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IEnergyConsuming;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IPassive;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.IGeckoLib;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.ITransformation;
import fr.telberio.speedscore.common.helpers.AbilityHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Base class for active abilities. registerActiveAbility creates one shared instance per ability
 * item, so per-use state must live in AbilityData; a field on the instance would be shared by
 * every user of that item.
 */
public abstract class AbstractActiveAbility {
	/**
	 * Filled only by registerActiveAbility and keyed by the item's registry key; registering the
	 * same item again replaces the earlier instance.
	 */
	public static final Map<ResourceLocation, AbstractActiveAbility> ACTIVE_ABILITY_INSTANCES = new HashMap<>();
	/**
	 * This is the unique registry name of the ability, which is set when registered.
	 */
	private ResourceLocation registryName; 

	/**
	 * Called when the execution of the Active Ability starts.
	 * Puts the ability in casting state for its casting duration.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 */
	public void onStart(LivingEntity userIn, AbilityData abilityDataIn) {
		// The same value seeds both timer and duration, so the stored duration keeps the full
		// length while onCasting counts the timer down. With the default of 0, the first onCasting
		// call clamps the timer to 0 and moves to ACTIVE_ONCE.
		int duration = this.getCastingDuration(userIn, abilityDataIn);

		abilityDataIn.setCastingTimer(duration);
		abilityDataIn.setCastingDuration(duration);

		abilityDataIn.setAbilityState(AbilityData.AbilityState.IN_CASTING);
		// Clears any reason left over from the previous run, so the IMultiActivation check in
		// onStop doesn't see a stale one.
		abilityDataIn.setStoppingReason(IMultiActivation.NOT_STOPED);
		
		// Energy is charged at start, unique activation and stop, each with its own Types value.
		// Only the server side depletes it, and a user without the user menu capability is never
		// charged.
		if(this instanceof IEnergyConsuming) {
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			boolean clientSide = userIn.m_9236_().m_5776_();
			if(!clientSide && userMenu != null) {
				float energyConsumption = ((IEnergyConsuming)this).getEnergyConsumption(userIn, abilityDataIn, IEnergyConsuming.Types.IN_STARTING);
				userMenu.depleteEnergy(energyConsumption);
			}
		}
		
		if(this instanceof ITransformation) { // disable competing transformation.
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			if(userMenu != null) {
				ITransformation iTransformation = (ITransformation)this;
				// Unlike the energy charge, this runs on both sides. Only active slots that hold
				// an ability are looked at, and shouldDisableTransformation alone decides what
				// gets stopped.
				for(int slotIndex : userMenu.getActiveAbilities()) {
					if(userMenu.hasAbility(slotIndex)) {
						ItemStack activeAbilityStack = userMenu.getStackInSlot(slotIndex);
						AbilityData activeAbilityData = AbilityData.getAbilityData(activeAbilityStack);
						// Throws if the slot item is not an AbilityItem. Returns null when no
						// instance is registered, and a null fails the instanceof check below, so
						// that slot is skipped.
						AbstractActiveAbility activeAbility = AbstractActiveAbility.getAbilityInstance(activeAbilityStack.m_41720_());
						
						if(activeAbility instanceof ITransformation) {
							if(iTransformation.shouldDisableTransformation(userIn, abilityDataIn, activeAbilityStack, activeAbilityData)) {
								AbilityHelper.forcefullyStopAbility(activeAbilityStack);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called when the execution of the Active Ability in casting state. Allows to add side effect to the casting state of the ability.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 */
	public void onCasting(LivingEntity userIn, AbilityData abilityDataIn) {
		// Counts down by one per call. A timer of 10 reaches ACTIVE_ONCE on the 10th call, a timer
		// of 1 on the first, and a timer already at 0 or below is clamped to 0 and finishes at
		// once.
		int castingTimer = abilityDataIn.getCastingTimer() - 1;

		if(castingTimer <= 0) {
			castingTimer = 0;

			abilityDataIn.setAbilityState(AbilityData.AbilityState.ACTIVE_ONCE);
		}

		abilityDataIn.setCastingTimer(castingTimer);
	}

	/**
	 * Called the first time the Active Ability starts its effect after hitting the key to activate it.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 */
	public void onUniqueActivation(LivingEntity userIn, AbilityData abilityDataIn) {
		// IPassive abilities stay PASSIVELY_ACTIVE after their single activation. All others go
		// straight to STOPPING, so their effect is limited to this call.
		if(this instanceof IPassive) {
			abilityDataIn.setAbilityState(AbilityData.AbilityState.PASSIVELY_ACTIVE);
		} else {
			abilityDataIn.setAbilityState(AbilityData.AbilityState.STOPPING);
		}

		if(this instanceof IEnergyConsuming) {
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			boolean clientSide = userIn.m_9236_().m_5776_();
			if(!clientSide && userMenu != null) {
				float energyConsumption = ((IEnergyConsuming)this).getEnergyConsumption(userIn, abilityDataIn, IEnergyConsuming.Types.IN_UNIQUE_ACTIVATION);
				userMenu.depleteEnergy(energyConsumption);
			}
		}
	}

	/**
	 * Called when the execution of the Active Ability stops.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 */
	public void onStop(LivingEntity userIn, AbilityData abilityDataIn) {
		if(this instanceof IMultiActivation) { // determine if the ability should actually stop
			IMultiActivation iMultiActivation = (IMultiActivation)this;
			ResourceLocation stoppingReason = abilityDataIn.getStoppingReason();

			// On a veto nothing below runs: no cooldown, no state change, no IPassive stop hook
			// and no stop energy charge. onNotStopped must leave the state consistent by itself.
			if(!iMultiActivation.shouldReallyStop(userIn, abilityDataIn, stoppingReason)) {
				iMultiActivation.onNotStopped(userIn, abilityDataIn, stoppingReason);
				return;
			}
		}

		// Example: with a duration of 40 and a timer of 0, the timer and the stored duration
		// become 40. With a timer already at 12, it stays 12 and the stored duration is not
		// updated.
		int cooldownDuration = getCooldownDuration(userIn, abilityDataIn);
		int cooldownTimer = abilityDataIn.getCooldownTimer(); 
		// if there is already a cooldown, stay in cooldown state without resetting the timer
		// else if there is a cooldown to be applied, put the ability in cooldown state with the custom duration
		if(cooldownTimer > 0) { 
			abilityDataIn.setAbilityState(AbilityData.AbilityState.IN_COOLDOWN);
		} else if(cooldownDuration > 0) {
			abilityDataIn.setCooldownTimer(cooldownDuration);
			abilityDataIn.setCooldownDuration(cooldownDuration);

			abilityDataIn.setAbilityState(AbilityData.AbilityState.IN_COOLDOWN);
		} else {
			abilityDataIn.setAbilityState(AbilityData.AbilityState.NO_STATE);
		}

		// Runs after the new state is set, so the hook sees IN_COOLDOWN or NO_STATE.
		if(this instanceof IPassive) {
			((IPassive) this).onStopActivation(userIn, abilityDataIn);
		}
		
		// Only charged once the stop has really gone through; a vetoed stop costs nothing.
		if(this instanceof IEnergyConsuming) {
			UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
			boolean clientSide = userIn.m_9236_().m_5776_();
			if(!clientSide && userMenu != null) {
				float energyConsumption = ((IEnergyConsuming)this).getEnergyConsumption(userIn, abilityDataIn, IEnergyConsuming.Types.STOP);
				userMenu.depleteEnergy(energyConsumption);
			}
		}
	}

	/**
	 * Called when the execution of the Active Ability in cooldown state. Allows to add side effect to the cooldown state of the ability.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 */
	public void onCooldown(LivingEntity userIn, AbilityData abilityDataIn) {
		// Mirrors onCasting: a cooldown of 1 ends on the first call. A duration of 0 never enters
		// this state, because onStop goes straight to NO_STATE.
		int cooldown = abilityDataIn.getCooldownTimer() - 1;

		if(cooldown <= 0) {
			cooldown = 0;

			abilityDataIn.setAbilityState(AbilityData.AbilityState.NO_STATE);
		}

		abilityDataIn.setCooldownTimer(cooldown);	
	}

	/**
	 * Determines the ability custom casting duration to execution time.
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 * @return Default: 0.
	 */
	public int getCastingDuration(LivingEntity userIn, AbilityData abilityDataIn) { return 0; }

	/**
	 * Determines the ability custom cooldown duration. 
	 * 
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 * @return Default: 0.
	 */
	public int getCooldownDuration(LivingEntity userIn, AbilityData abilityDataIn) { return 0; }

	/**
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 * @return {@link Component} The name of the ability
	 */
	public Component getName(LivingEntity userIn, AbilityData abilityDataIn) {
		return Component.m_237115_("speedscore.ability.unimplemented_name");
	}

	/**
	 * @param userIn - {@link LivingEntity} the {@link LivingEntity} who has the ability
	 * @param abilityDataIn - {@link AbilityData} The data that define what states the ability is in.
	 * @return {@link Component} The description of the ability
	 */
	public Component getDescription(LivingEntity userIn, AbilityData abilityDataIn) {
		return Component.m_237115_("speedscore.ability.unimplemented_description");
	}

	/**
	 * Could be sometimes needed to get back the basic stack of this ability
	 * 
	 * @return {@link ItemStack} the basic stack of this ability.
	 */
	public ItemStack getAbilityItemStack() {
		// Returns the empty stack when registryName is unset or names something other than an
		// AbilityItem. Each call builds a new stack with freshly initialized ability data.
		Item item = ForgeRegistries.ITEMS.getValue(this.registryName);
		if(item instanceof AbilityItem) {
			ItemStack stack = item.m_7968_();
			AbilityData.initializeAbilityData(stack);
			return stack;
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Get the registry name of this AbstractActiveAbility class.
	 * 
	 * @return {@link ResourceLocation} The name of the class it should have the same name as the Ability item.
	 */
	public ResourceLocation getRegistryName() {
		return this.registryName;
	}

	/**
	 * Throws NullPointerException when no instance is registered for the key.
	 */
	public static Class<?> getAbilityClass(ResourceLocation abilityItemKeyIn) {
		return getAbilityInstance(abilityItemKeyIn).getClass();
	}

	/**
	 * Returns null for a key that was never registered or whose construction failed.
	 */
	public static AbstractActiveAbility getAbilityInstance(ResourceLocation abilityItemKeyIn) {
		return ACTIVE_ABILITY_INSTANCES.get(abilityItemKeyIn);
	}

	public static Class<?> getAbilityClass(Item abilityItemIn) {
		if(abilityItemIn instanceof AbilityItem) {
			return getAbilityInstance(abilityItemIn).getClass();
		}
		throw new RuntimeException("Trying to get the ability class associated to the " + abilityItemIn.toString() + " item. Which is not an ability item.");
	}

	/**
	 * Anything other than an AbilityItem throws. An ability item with no registered instance gives
	 * null.
	 */
	public static AbstractActiveAbility getAbilityInstance(Item abilityItemIn) {
		if(abilityItemIn instanceof AbilityItem) {
			ResourceLocation abilityItemKey = ForgeRegistries.ITEMS.getKey(abilityItemIn);
			return ACTIVE_ABILITY_INSTANCES.get(abilityItemKey);
		}
		throw new RuntimeException("Trying to get the ability instance associated to the " + abilityItemIn.toString() + " item. Which is not an ability item.");
	}

	/**
	 * The class needs a public no-argument constructor. If reflection fails, the stack trace is
	 * printed and nothing is registered, so later lookups for that item return null.
	 */
	public static void registerActiveAbility(Class<?> instanceClassIn, Item abilityItemIn) {
		ResourceLocation abilityItemKey = ForgeRegistries.ITEMS.getKey(abilityItemIn);

		AbstractActiveAbility instance = null;

		// Only the Class object is inspected here, so an IGeckoLib ability is never constructed
		// without GeckoLib; its item still resolves, to the placeholder.
		if(!SpeedsCore.isGeckoLibLoaded && IGeckoLib.class.isAssignableFrom(instanceClassIn)) {
			instance = new MissingGeckoLibAbility();
		} else {
			try {
				instance = (AbstractActiveAbility) instanceClassIn.getConstructor().newInstance();
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
				e.printStackTrace();
			}
		}
		
		if(instance != null) {
			// Set only after construction, so getRegistryName returns null inside a subclass
			// constructor.
			instance.registryName = abilityItemKey;
			ACTIVE_ABILITY_INSTANCES.put(abilityItemKey, instance);
		}
	}
	
	/**
	 * Placeholder with the default zero casting and cooldown. It behaves as a normal one-shot
	 * ability and tells the user why nothing happens, on the server side only, so the message is
	 * sent once.
	 */
	public static class MissingGeckoLibAbility extends AbstractActiveAbility {
		
		@Override
		public void onUniqueActivation(LivingEntity userIn, AbilityData abilityDataIn) {
			super.onUniqueActivation(userIn, abilityDataIn);
			
			boolean clientSide = userIn.m_9236_().m_5776_();
			
			if(!clientSide) {
				userIn.m_213846_(Component.m_237113_("GeckoLib is missing for this ability to work."));
			}
		}
		
	}
}
