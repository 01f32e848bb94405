/*
 * Base for HUD widgets that are stacked in screen columns: each widget reports a frame height and
 * whether it should be drawn, then draws itself at a top-left corner it is given. All widgets
 * share the Minecraft client instance taken in the constructor. The nested energy bar is shown
 * only while the player's energy is below its maximum. It draws a frame and then a fill that is
 * cut from the top in proportion to the remaining energy.
 */
package fr.telberio.speedscore.client.overlays;

import com.mojang.blaze3d.systems.RenderSystem;

import fr.telberio.speedscore.client.screens.AbilityListScreen;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

public abstract class AbstractOverlayWidget
{
    protected Minecraft minecraft;
    protected int renderingFrameHeight;

    public AbstractOverlayWidget(int renderingFrameHeightIn)
    {
        this.minecraft = Minecraft.m_91087_();
        this.renderingFrameHeight = renderingFrameHeightIn;
    }

    /**
     * Always returns 32, the width of one widget column.
     */
    @Deprecated
    public int getRenderingFrameWidth()
    {
        return 32;
    }

    public int getRenderingFrameHeight()
    {
        return this.renderingFrameHeight;
    }

    /**
     * By default a widget is always drawn; subclasses narrow this to hide themselves.
     */
    public boolean canRender()
    {
        return true;
    }

    public abstract void render(GuiGraphics guiGraphicsIn, int xStartPosIn, int yStartPosIn);

    public static class EnergyBarWidget extends AbstractOverlayWidget
    {
        public EnergyBarWidget()
        {
            // 102 is the height of the frame drawn in render, so the layout reserves exactly that
            // much.
            super(102);
        }

        @Override
        public boolean canRender()
        {
            // Without a player or capability the bar falls back to the default of being shown.
            if (this.minecraft.f_91074_ != null)
            {
                UserMenuInterface userMenu = this.minecraft.f_91074_.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null)
                {
                    // A full bar is hidden, so the widget appears only while energy is being used
                    // or refilled.
                    return userMenu.getEnergy() < userMenu.getMaxEnergy();
                }
            }

            return super.canRender();
        }

        @Override
        public void render(GuiGraphics guiGraphicsIn, int xStartPosIn, int yStartPosIn)
        {
            // Defaults to a full bar when no player or capability is available.
            float energyRatio = 1;
            if (this.minecraft.f_91074_ != null)
            {
                UserMenuInterface userMenu = this.minecraft.f_91074_.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                if (userMenu != null)
                {
                    energyRatio = userMenu.getEnergy() / userMenu.getMaxEnergy();
                }
            }

            // Paired with the matching call at the end of render, so the pose state is restored
            // after drawing.
            guiGraphicsIn.m_280168_().m_85836_();
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1, 1, 1, 1);

            int xPosOffset = 9;
            int yPosOffset = 0;

            // Frame taken from texture position (177, 87), 22 by 102 pixels, shifted 9 pixels
            // right inside the 32-wide column.
            guiGraphicsIn.m_280163_(AbilityListScreen.ABILITY_TAB, xStartPosIn + xPosOffset, yStartPosIn + yPosOffset, 177, 87, 22, 102, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT);

            // The fill is at most 90 pixels tall; a ratio of 0.5 gives 45, and the top 45 rows are
            // then skipped both on screen and in the texture, so the bar drains from the top down.
            int renderedLength = (int) (90 * energyRatio);
            guiGraphicsIn.m_280163_(AbilityListScreen.ABILITY_TAB, xStartPosIn + xPosOffset + 4, yStartPosIn + yPosOffset + 6 + (90 - renderedLength), 199, 93 + (90 - renderedLength), 14, renderedLength, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT);

            guiGraphicsIn.m_280168_().m_85849_();
        }
    }
}
