/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner (not the real class): only the members SpeedsCore calls. Where a tooltip goes relative to the mouse. */
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipPositioner {
}
