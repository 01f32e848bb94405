/* Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components;

public class Tooltip {
}
