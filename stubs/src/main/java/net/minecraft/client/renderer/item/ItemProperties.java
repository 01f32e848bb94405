/* Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemProperties (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
