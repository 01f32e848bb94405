/* Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip (not the real class): only the members SpeedsCore calls. The text shown by a widget under the mouse. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;

    private Tooltip(Component messageIn) {
        this.message = messageIn;
    }

    /** create(Component) */
    public static Tooltip m_257550_(Component messageIn) {
        return new Tooltip(messageIn);
    }

    /** Stand-in only: the tooltip's text. */
    public Component getMessage() {
        return this.message;
    }
}
