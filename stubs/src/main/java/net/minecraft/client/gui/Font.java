/* Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui;

public class Font {
    public enum DisplayMode {
    }
}
