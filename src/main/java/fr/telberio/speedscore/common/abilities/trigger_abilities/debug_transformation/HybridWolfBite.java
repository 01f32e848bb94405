/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package fr.telberio.speedscore.common.abilities.trigger_abilities.debug_transformation;

public class HybridWolfBite
{
}
