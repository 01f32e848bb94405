/* Stand-in for Forge's net.minecraftforge.client.gui.overlay.IGuiOverlay (not the real class): only the members SpeedsCore calls. One layer of the HUD, drawn each frame. */
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    /**
     * Draws the layer (Forge passes its ForgeGui, a Gui) at the window's GUI size.
     */
    void render(Gui guiIn, GuiGraphics guiGraphicsIn, float partialTickIn, int screenWidthIn, int screenHeightIn);
}
