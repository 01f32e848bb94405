/* Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton (not the real class): only the members SpeedsCore calls. A widget that is pressed by a click. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    /** Stand-in only: a button at x, y of this size showing this message. */
    public AbstractButton(int xIn, int yIn, int widthIn, int heightIn, Component messageIn) {
        super(xIn, yIn, widthIn, heightIn, messageIn);
    }

    /** Stand-in only (the game's onPress): what pressing the button does. */
    public abstract void onPress();

    /** A click presses the button. */
    @Override
    public void onClick(double mouseXIn, double mouseYIn) {
        this.onPress();
    }

    /** renderWidget(GuiGraphics, mouseX, mouseY, partialTick): the button's message centred on it. */
    protected void m_87963_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn) {
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
        guiGraphicsIn.m_280653_(minecraft.f_91062_, this.getMessage(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, this.getFGColor());
    }
}
