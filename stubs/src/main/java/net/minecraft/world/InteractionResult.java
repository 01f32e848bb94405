/* Stand-in for Minecraft's net.minecraft.world.InteractionResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

/** The outcome of using an item or interacting. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS
}
