/*
 * Declares an empty marker interface with no members to tag types.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common;

public interface TransformationEntityInterface
{
}
