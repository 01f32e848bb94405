/* Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget (not the real class): only the members SpeedsCore calls.
 * A rectangle on a screen: hovered when the mouse of the frame is on it, clicked with the left button when active and visible (plays the click sound, then onClick), shows its tooltip while hovered. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public abstract class AbstractWidget implements Renderable, net.minecraft.client.gui.components.events.GuiEventListener, net.minecraft.client.gui.narration.NarratableEntry {
    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /** alpha: the opacity the widget is drawn with. */
    protected float f_93625_ = 1.0F;
    /** tooltip: shown while hovered, or null. */
    protected Tooltip f_256816_;
    /** Stand-in only: whether the widget takes clicks. */
    public boolean active = true;
    /** Stand-in only: whether the widget is drawn and takes clicks. */
    public boolean visible = true;
    /** Stand-in only: whether the mouse was on the widget in the last frame. */
    protected boolean isHovered;
    private int x;
    private int y;
    private Component message;
    private boolean focused;
    private int tooltipMsDelay;
    private long hoverStartTime;
    private boolean wasHovered;

    /** Stand-in only: a widget at x, y of this size showing this message. */
    public AbstractWidget(int xIn, int yIn, int widthIn, int heightIn, Component messageIn) {
        this.x = xIn;
        this.y = yIn;
        this.f_93618_ = widthIn;
        this.f_93619_ = heightIn;
        this.message = messageIn;
    }

    /** render(GuiGraphics, mouseX, mouseY, partialTick): updates the hover state, draws the widget and asks the screen for its tooltip while hovered. */
    public void m_88315_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn) {
        if (!this.visible) {
            return;
        }
        this.isHovered = mouseXIn >= this.x && mouseYIn >= this.y && mouseXIn < this.x + this.f_93618_ && mouseYIn < this.y + this.f_93619_;
        this.m_87963_(guiGraphicsIn, mouseXIn, mouseYIn, partialTickIn);
        boolean hoveredOrFocused = this.m_198029_();
        if (hoveredOrFocused != this.wasHovered) {
            this.hoverStartTime = System.currentTimeMillis();
            this.wasHovered = hoveredOrFocused;
        }
        Screen screen = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91080_;
        if (this.f_256816_ != null && hoveredOrFocused && screen != null && System.currentTimeMillis() - this.hoverStartTime >= this.tooltipMsDelay) {
            screen.m_262791_(this.f_256816_, DefaultTooltipPositioner.f_262752_, this.m_93696_());
        }
    }

    /** renderWidget(GuiGraphics, mouseX, mouseY, partialTick): draws the widget itself. */
    protected abstract void m_87963_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn);

    /** mouseClicked(x, y, button): a left click on an active, visible widget plays the click sound and runs onClick. */
    public boolean m_6375_(double mouseXIn, double mouseYIn, int buttonIn) {
        if (this.active && this.visible && buttonIn == 0 && this.isMouseOver(mouseXIn, mouseYIn)) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft != null) {
                this.m_7435_(minecraft.getSoundManager());
            }
            this.onClick(mouseXIn, mouseYIn);
            return true;
        }
        return false;
    }

    /** Stand-in only (the game's onClick): what a click does. */
    public void onClick(double mouseXIn, double mouseYIn) {
    }

    /** Stand-in only (the game's isMouseOver): whether the point is on the active, visible widget. */
    public boolean isMouseOver(double mouseXIn, double mouseYIn) {
        return this.active && this.visible && mouseXIn >= this.x && mouseYIn >= this.y && mouseXIn < this.x + this.f_93618_ && mouseYIn < this.y + this.f_93619_;
    }

    /** playDownSound(SoundManager): the button click sound. */
    public void m_7435_(SoundManager soundManagerIn) {
        soundManagerIn.play(SimpleSoundInstance.forUI(SoundEvent.m_262824_(new ResourceLocation("minecraft", "ui.button.click")), 1.0F));
    }

    /** getX() */
    public int m_252754_() {
        return this.x;
    }

    /** getY() */
    public int m_252907_() {
        return this.y;
    }

    /** Stand-in only: the message shown on the widget. */
    public Component getMessage() {
        return this.message;
    }

    /** setFocused(boolean) */
    public void m_93692_(boolean focusedIn) {
        this.focused = focusedIn;
    }

    /** isFocused() */
    public boolean m_93696_() {
        return this.focused;
    }

    /** isHovered(): whether the mouse was on the widget in the last frame. */
    public boolean m_274382_() {
        return this.isHovered;
    }

    /** isHoveredOrFocused() */
    public boolean m_198029_() {
        return this.isHovered || this.focused;
    }

    /** setTooltip(Tooltip) */
    public void m_257544_(Tooltip tooltipIn) {
        this.f_256816_ = tooltipIn;
    }

    /** setTooltipDelay(int): milliseconds of hover before the tooltip shows. */
    public void m_257427_(int delayIn) {
        this.tooltipMsDelay = delayIn;
    }

    /** Forge's getFGColor(): the text colour, white when active, grey otherwise. */
    public int getFGColor() {
        return this.active ? 0xFFFFFF : 0xA0A0A0;
    }
}
