/* Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

/** Where an item is drawn: the renderer picks the item model transform from it. */
public enum ItemDisplayContext {
    NONE,
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND
}
