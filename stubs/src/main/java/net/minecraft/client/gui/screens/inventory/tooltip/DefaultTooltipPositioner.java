/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens.inventory.tooltip;

public class DefaultTooltipPositioner implements ClientTooltipPositioner {
    /** INSTANCE: beside the mouse. */
    public static final DefaultTooltipPositioner f_262752_ = new DefaultTooltipPositioner();

    private DefaultTooltipPositioner() {
    }
}
