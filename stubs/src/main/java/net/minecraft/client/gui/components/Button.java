/* Stand-in for Minecraft's net.minecraft.client.gui.components.Button (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components;

public class Button extends AbstractButton {
    public interface CreateNarration {
    }
    public interface OnPress {
    }
}
