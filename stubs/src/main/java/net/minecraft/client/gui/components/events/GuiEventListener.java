/* Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
