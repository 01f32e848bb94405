/*
 * Empty class that declares no members and registers no blocks.
 */
package fr.telberio.speedscore.common.registries;

public class BlocksRegistry {
}
