/*
 * Holds one non-final static boolean game-rule key, which stays null until it is assigned.
 */
package fr.telberio.speedscore.common.registries;

import net.minecraft.world.level.GameRules;

public class GameRulesRegistry {
	public static GameRules.Key<GameRules.BooleanValue> RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT;
}
