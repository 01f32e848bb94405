/* Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (not the real class): only the members SpeedsCore calls.
 * Keeps its widgets (renderables and children), builds them in init, renders them, and sends mouse input to the child under the mouse (drags to the clicked one). */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements net.minecraft.client.gui.components.Renderable, net.minecraft.client.gui.components.events.GuiEventListener {
    /** minecraft: the client, set by init. */
    protected Minecraft f_96541_;
    /** width: the GUI-scaled width, set by init. */
    public int f_96543_;
    /** height: the GUI-scaled height, set by init. */
    public int f_96544_;
    /** font, set by init. */
    protected Font f_96547_;
    /** renderables: what render draws. */
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    /** Stand-in only: what takes mouse input. */
    protected final List<GuiEventListener> children = new ArrayList<>();
    /** Stand-in only: the title. */
    protected final Component title;
    private GuiEventListener focused;
    private boolean isDragging;
    private Tooltip deferredTooltip;

    /** A screen with this title. */
    protected Screen(Component titleIn) {
        this.title = titleIn;
    }

    /** Stand-in only (the game's init(Minecraft, int, int)): opens the screen at this GUI size and builds its widgets. */
    public final void init(Minecraft minecraftIn, int widthIn, int heightIn) {
        this.f_96541_ = minecraftIn;
        this.f_96547_ = minecraftIn.f_91062_;
        this.f_96543_ = widthIn;
        this.f_96544_ = heightIn;
        this.m_232761_();
    }

    /** init(): adds the widgets. */
    protected void m_7856_() {
    }

    /** rebuildWidgets(): clears the widgets and runs init again. */
    protected void m_232761_() {
        this.clearWidgets();
        this.focused = null;
        this.m_7856_();
    }

    /** Stand-in only (the game's clearWidgets) */
    protected void clearWidgets() {
        this.f_169369_.clear();
        this.children.clear();
    }

    /** addRenderableWidget(T): a widget that is drawn and takes input. */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widgetIn) {
        this.f_169369_.add(widgetIn);
        this.children.add(widgetIn);
        return widgetIn;
    }

    /** render(GuiGraphics, mouseX, mouseY, partialTick): draws the renderables. */
    public void m_88315_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn) {
        for (Renderable renderable : List.copyOf(this.f_169369_)) {
            renderable.m_88315_(guiGraphicsIn, mouseXIn, mouseYIn, partialTickIn);
        }
    }

    /** Stand-in only (the game's renderWithTooltip): renders, then the tooltip asked for during the frame. */
    public void renderWithTooltip(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn) {
        this.m_88315_(guiGraphicsIn, mouseXIn, mouseYIn, partialTickIn);
        if (this.deferredTooltip != null) {
            guiGraphicsIn.renderTooltip(this.f_96547_, this.deferredTooltip.getMessage(), null, mouseXIn, mouseYIn);
            this.deferredTooltip = null;
        }
    }

    /** renderBackground(GuiGraphics): the dimmed world behind the screen (no GPU: nothing). */
    public void m_280273_(GuiGraphics guiGraphicsIn) {
    }

    /** setTooltipForNextRenderPass(Tooltip, ClientTooltipPositioner, focused): the tooltip drawn at the end of this frame. */
    public void m_262791_(Tooltip tooltipIn, ClientTooltipPositioner positionerIn, boolean focusedIn) {
        this.deferredTooltip = tooltipIn;
    }

    /** isPauseScreen(): whether the game pauses while the screen is open. */
    public boolean m_7043_() {
        return true;
    }

    /** Stand-in only (the game's onClose): closes the screen. */
    public void onClose() {
        this.f_96541_.m_91152_(null);
    }

    /** Stand-in only (the game's tick): a client tick while open. */
    public void tick() {
    }

    /** Stand-in only (the game's keyPressed): Escape closes the screen. */
    public boolean keyPressed(int keyCodeIn, int scanCodeIn, int modifiersIn) {
        if (keyCodeIn == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }
        return false;
    }

    /** Stand-in only (the game's hasShiftDown): whether a shift key is held. */
    public static boolean hasShiftDown() {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }

    /** mouseClicked(x, y, button): the first child that takes the click gets the focus (and the drag, for the left button). */
    public boolean m_6375_(double mouseXIn, double mouseYIn, int buttonIn) {
        for (GuiEventListener child : List.copyOf(this.children)) {
            if (child.m_6375_(mouseXIn, mouseYIn, buttonIn)) {
                this.setFocused(child);
                if (buttonIn == 0) {
                    this.isDragging = true;
                }
                return true;
            }
        }
        return false;
    }

    /** mouseReleased(x, y, button): ends the drag; the child under the mouse gets the release. */
    public boolean m_6348_(double mouseXIn, double mouseYIn, int buttonIn) {
        this.isDragging = false;
        GuiEventListener child = this.getChildAt(mouseXIn, mouseYIn);
        return child != null && child.m_6348_(mouseXIn, mouseYIn, buttonIn);
    }

    /** mouseDragged(x, y, button, dragX, dragY): goes to the focused child while the left button drags. */
    public boolean m_7979_(double mouseXIn, double mouseYIn, int buttonIn, double dragXIn, double dragYIn) {
        return this.focused != null && this.isDragging && buttonIn == 0 && this.focused.m_7979_(mouseXIn, mouseYIn, buttonIn, dragXIn, dragYIn);
    }

    /** mouseScrolled(x, y, delta): goes to the child under the mouse. */
    public boolean m_6050_(double mouseXIn, double mouseYIn, double deltaIn) {
        GuiEventListener child = this.getChildAt(mouseXIn, mouseYIn);
        return child != null && child.m_6050_(mouseXIn, mouseYIn, deltaIn);
    }

    /** Stand-in only (the game's getChildAt): the first child under the point, or null. */
    public GuiEventListener getChildAt(double mouseXIn, double mouseYIn) {
        for (GuiEventListener child : this.children) {
            if (child.isMouseOver(mouseXIn, mouseYIn)) {
                return child;
            }
        }
        return null;
    }

    /** Stand-in only (the game's setFocused(GuiEventListener)): moves the focus to a child. */
    public void setFocused(GuiEventListener childIn) {
        if (this.focused != null && this.focused != childIn) {
            this.focused.m_93692_(false);
        }
        if (childIn != null) {
            childIn.m_93692_(true);
        }
        this.focused = childIn;
    }

    /** setFocused(boolean): a screen is not focused itself. */
    public void m_93692_(boolean focusedIn) {
    }
}
