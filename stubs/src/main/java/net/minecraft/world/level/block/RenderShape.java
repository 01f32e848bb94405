/* Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block;

public enum RenderShape {
    /** Stand-in only: nothing drawn (air). */
    INVISIBLE,
    /** MODEL: drawn from its block model. */
    MODEL
}
