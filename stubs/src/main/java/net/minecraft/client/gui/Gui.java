/* Stand-in for Minecraft's net.minecraft.client.gui.Gui (not the real class): the in-game HUD drawn over the level each frame, as Forge's overlays in order (GuiOverlayManager); of vanilla's own layers only the hotbar's position is drawn. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

public class Gui {
    /** Stand-in only: the texture of the hotbar. */
    public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("minecraft", "textures/gui/widgets.png");

    /** Stand-in only (render): draws each overlay of the HUD in order at the window's GUI size. */
    public void render(GuiGraphics guiGraphicsIn, float partialTickIn) {
        Window window = Minecraft.m_91087_().m_91268_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            overlay.overlay().render(this, guiGraphicsIn, partialTickIn, window.m_85445_(), window.m_85446_());
        }
    }

    /** Stand-in only (renderHotbar): the hotbar's frame (182x22) at the bottom centre; its nine slots hold their items at x = width / 2 - 90 + 20 * slot + 2, y = height - 19 (no items drawn here). */
    public void renderHotbar(float partialTickIn, GuiGraphics guiGraphicsIn) {
        Window window = Minecraft.m_91087_().m_91268_();
        guiGraphicsIn.m_280163_(WIDGETS_LOCATION, window.m_85445_() / 2 - 91, window.m_85446_() - 22, 0.0F, 0.0F, 182, 22, 256, 256);
    }
}
