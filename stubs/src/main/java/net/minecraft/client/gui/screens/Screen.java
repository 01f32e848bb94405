/* Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.screens;

public abstract class Screen implements net.minecraft.client.gui.components.Renderable, net.minecraft.client.gui.components.events.GuiEventListener {
}
