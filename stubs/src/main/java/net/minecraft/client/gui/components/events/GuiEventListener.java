/* Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener (not the real class): only the members SpeedsCore calls. Something that takes mouse input; every handler ignores the input unless overridden. */
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked(x, y, button): true when handled. */
    default boolean m_6375_(double mouseXIn, double mouseYIn, int buttonIn) {
        return false;
    }

    /** mouseReleased(x, y, button): true when handled. */
    default boolean m_6348_(double mouseXIn, double mouseYIn, int buttonIn) {
        return false;
    }

    /** mouseDragged(x, y, button, dragX, dragY): true when handled. */
    default boolean m_7979_(double mouseXIn, double mouseYIn, int buttonIn, double dragXIn, double dragYIn) {
        return false;
    }

    /** mouseScrolled(x, y, delta): true when handled. */
    default boolean m_6050_(double mouseXIn, double mouseYIn, double deltaIn) {
        return false;
    }

    /** Stand-in only (the game's isMouseOver): whether the point is on this listener. */
    default boolean isMouseOver(double mouseXIn, double mouseYIn) {
        return false;
    }

    /** setFocused(boolean) */
    void m_93692_(boolean focusedIn);
}
