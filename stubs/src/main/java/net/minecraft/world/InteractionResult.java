/* Stand-in for Minecraft's net.minecraft.world.InteractionResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

public enum InteractionResult {
}
