/* Stand-in for Minecraft's net.minecraft.world.InteractionHand (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

/** A hand of a living entity. */
public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
