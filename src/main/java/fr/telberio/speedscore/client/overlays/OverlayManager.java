package fr.telberio.speedscore.client.overlays;

import com.mojang.blaze3d.platform.Window;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;

public class OverlayManager
{
    public static final OverlayManager OVERLAY_MANAGER = new OverlayManager();

    public static void init()
    {
    }

    private List<AbstractOverlayWidget> widgets;

    public OverlayManager()
    {
        this.widgets = NonNullList.m_122779_();
        this.addWidget(new AbstractOverlayWidget.EnergyBarWidget());
    }

    public void addWidget(AbstractOverlayWidget widgetIn)
    {
        this.widgets.add(widgetIn);
    }

    public void renderWidgets(Window windowsIn, GuiGraphics guiGraphicsIn)
    {
        int xPos = windowsIn.m_85445_() - 32;
        int yPos = 1;

        for (int widgetCount = 0; widgetCount < this.widgets.size(); widgetCount++)
        {
            AbstractOverlayWidget widget = this.widgets.get(widgetCount);
            if (widget.canRender())
            {
                if (yPos + widget.getRenderingFrameHeight() > windowsIn.m_85446_())
                {
                    yPos = 1;
                    xPos = xPos - 32 - 1;
                }

                guiGraphicsIn.m_280168_().m_85836_();

                widget.render(guiGraphicsIn, xPos, yPos);

                guiGraphicsIn.m_280168_().m_85849_();

                yPos += widget.getRenderingFrameHeight() + 1;
            }
        }
    }
}
