/* Stand-in for Forge's net.minecraftforge.client.gui.overlay.NamedGuiOverlay (not the real class): an overlay and its id. */
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * An overlay of the HUD under its id.
 */
public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
