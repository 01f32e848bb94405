/* Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components;

public abstract class AbstractWidget implements Renderable, net.minecraft.client.gui.components.events.GuiEventListener, net.minecraft.client.gui.narration.NarratableEntry {
}
