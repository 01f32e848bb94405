/*
 * Holds the stub Better Combat adapter, which keeps every default of BetterCombatInterface and so
 * reports no attack and first-person rendering off.
 */
package fr.telberio.speedscore.common.compatibility.instances;

import fr.telberio.speedscore.common.compatibility.interfaces.BetterCombatInterface;

public final class UnloadedInstances
{

	private UnloadedInstances() {}

	public static final BetterCombatInterface UNLOADED_BETTER_COMBAT = new BetterCombatInterface() {};

}
