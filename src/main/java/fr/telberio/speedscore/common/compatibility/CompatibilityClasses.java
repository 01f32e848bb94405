/*
 * Picks, once at class initialisation, which Better Combat adapter the mod calls through: the live
 * one when SpeedsCore reports Better Combat loaded, otherwise the stub whose methods answer false
 * and do nothing.
 */
package fr.telberio.speedscore.common.compatibility;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.compatibility.instances.LoadedBetterCombat;
import fr.telberio.speedscore.common.compatibility.instances.UnloadedInstances;
import fr.telberio.speedscore.common.compatibility.interfaces.BetterCombatInterface;

public final class CompatibilityClasses
{

	// Better Combat Compatibility
	public static BetterCombatInterface BETTER_COMBAT_COMPATIBILITY_INSTANCE;

	static {
		BETTER_COMBAT_COMPATIBILITY_INSTANCE = SpeedsCore.isBetterCombatLoaded ? LoadedBetterCombat.LOADED_BETTER_COMBAT : UnloadedInstances.UNLOADED_BETTER_COMBAT;
	}

}
