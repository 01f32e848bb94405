/*
 * Declares an empty marker interface, which ITransformation extends, so every transformation
 * ability is also an IGeckoLib.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

public interface IGeckoLib {
}
