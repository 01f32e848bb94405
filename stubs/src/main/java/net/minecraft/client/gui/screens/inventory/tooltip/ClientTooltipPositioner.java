/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipPositioner {
}
