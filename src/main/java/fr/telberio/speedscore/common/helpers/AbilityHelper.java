/*
 * Static helpers that answer ability questions and change ability state, mostly through an
 * entity's user-menu capability. Each capability-based method fetches the capability with
 * orElse(null), then returns false or does nothing when the entity lacks it. Stopping works by
 * marking a stack's ability data as STOPPING with the FORCED_STOP reason and writing that data
 * back onto the stack. forcefullyStopActiveAbilities applies this to chosen active slots, and
 * canAbilitiesAffectEnvironment reads a game rule from a given or fallback level.
 */
package fr.telberio.speedscore.common.helpers;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.interfaces.IBlockingEffect;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.server.ServerLifecycleHooks;

/** This helper contains useful methods that help to determine many things in the scope of abilities. */
public class AbilityHelper {

	public static boolean isUserBlocking(LivingEntity userIn) {
		UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			for (AbstractEffectAbility abilityEffect: userMenu.getEffectAbilities().values()) {
				// The instanceof test must come before the cast, and short-circuiting means
				// isBlocking is only asked of effects that can currently take place; the first
				// match ends the loop with true.
				if (abilityEffect instanceof IBlockingEffect && abilityEffect.canTakePlace(userIn) && ((IBlockingEffect) abilityEffect).isBlocking(userIn)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Consumes {@code amountIn} user's ability energy points */
	public static void consumeAbilityUserEnergy(LivingEntity userIn, float amountIn) {
		UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			userMenu.depleteEnergy(amountIn);
		}
	}

	/** Checks whether an entity is a living entity whose type is able to possess abilities
	 * @param entityIn The non-null entity instance that will be checked
	 * @return Whether the entity is able to possess abilities */
	public static boolean canEntityPossessAbilities(Entity entityIn) {
		// A non-living entity fails the first test, so the set lookup only runs for living
		// entities.
		return entityIn instanceof LivingEntity && UserMenuInterface.LIVING_ENTITIES_ABLE_TO_POSSESS_ABILITIES.contains(entityIn.m_6095_());
	}

	/** Forces the ability {@code abilityStackIn} to stop. */
	public static void forcefullyStopAbility(ItemStack abilityStackIn) {
		// Stacks holding any other item are left untouched.
		if (abilityStackIn.m_41720_() instanceof AbilityItem) {
			AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStackIn);
			abilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
			abilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
			// The modified data is written back into the stack so the new state and reason are
			// stored on it.
			AbilityItem.AbilityData.writeAbilityData(abilityStackIn, abilityData);
		}
	}

	public static void forcefullyStopActiveAbilities(LivingEntity userIn, Set<Class<?>> abilityToDisableIn, @Nullable AbilityItem.AbilityData toIgnoreIn) {
		UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
		if (userMenu != null) {
			Iterator<Integer> activeAbilitiesIterator = userMenu.getActiveAbilities().iterator();
			while (activeAbilitiesIterator.hasNext()) {
				int abilityIndex = activeAbilitiesIterator.next();
				// An active index whose slot holds no ability is skipped.
				if (userMenu.hasAbility(abilityIndex)) {
					ItemStack activeAbilityStack = userMenu.getStackInSlot(abilityIndex);
					AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(activeAbilityStack);
					// When toIgnoreIn is null, no stack matches it under the usual equals
					// contract, so none is skipped.
					if (!abilityData.equals(toIgnoreIn)) {
						Class<?> activeAbilityClass = AbstractActiveAbility.getAbilityClass(activeAbilityStack.m_41720_());
						// Set membership compares exact classes: with abilityToDisableIn holding
						// only class A, an ability whose class is a subclass of A is not stopped.
						if (abilityToDisableIn.contains(activeAbilityClass)) {
							forcefullyStopAbility(activeAbilityStack);
						}
					}
				}
			}
		}
	}


	public static boolean canAbilitiesAffectEnvironment(@Nullable Level levelIn) {
		if (levelIn == null) {
			// Without a level, fall back to the server's overworld, or to the client level
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			Level level;
			if (server != null) {
				level = server.m_129880_(Level.f_46428_);
			} else {
				// On a non-client side this call yields null, leaving level null.
				level = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().f_91073_);
			}
			if (level != null) {
				return level.m_46469_().m_46207_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT);
			}
			// With neither a server nor a client level available, abilities are treated as unable
			// to affect the environment.
			return false;
		} else {
			return levelIn.m_46469_().m_46207_(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT);
		}
	}

}
