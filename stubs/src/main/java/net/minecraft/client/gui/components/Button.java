/* Stand-in for Minecraft's net.minecraft.client.gui.components.Button (not the real class): only the members SpeedsCore calls. A button running its OnPress when pressed. */
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractButton {
    /** Stand-in only: what pressing does. */
    protected final OnPress onPress;

    /** A button at x, y of this size showing this message (the narration maker is not kept). */
    protected Button(int xIn, int yIn, int widthIn, int heightIn, Component messageIn, OnPress onPressIn, CreateNarration createNarrationIn) {
        super(xIn, yIn, widthIn, heightIn, messageIn);
        this.onPress = onPressIn;
    }

    /** Runs the OnPress. */
    @Override
    public void onPress() {
        this.onPress.onPress(this);
    }

    public interface CreateNarration {
        /** Stand-in only (the game's createNarrationMessage): the narration from the default one. */
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultIn);
    }

    public interface OnPress {
        /** Stand-in only (the game's onPress): what the button does. */
        void onPress(Button buttonIn);
    }
}
