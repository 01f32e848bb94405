/* Stand-in for Minecraft's net.minecraft.world.item.Rarity (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

/** How rare an item is (the colour of its name). */
public enum Rarity {
    EPIC
}
