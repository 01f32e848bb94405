/* Stand-in for Minecraft's net.minecraft.client.gui.components.Renderable (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    /** render(GuiGraphics, mouseX, mouseY, partialTick) */
    void m_88315_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn);
}
