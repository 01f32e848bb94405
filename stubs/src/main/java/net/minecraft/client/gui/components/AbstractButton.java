/* Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.components;

public abstract class AbstractButton extends AbstractWidget {
}
