/* Stand-in for Minecraft's net.minecraft.client.gui.Gui (not the real class): the in-game HUD drawn over the level each frame. */
package net.minecraft.client.gui;

public class Gui {
    /** Stand-in only (render): draws the HUD into the frame; nothing yet. */
    public void render(GuiGraphics guiGraphicsIn, float partialTickIn) {
    }
}
