/*
 * Empty marker interface with no members; ITransformation extends it.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces;

public interface IGeckoLib {
}
