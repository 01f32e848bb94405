/* Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
