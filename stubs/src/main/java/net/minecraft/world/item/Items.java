/* Stand-in for Minecraft's net.minecraft.world.item.Items (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

public class Items {
}
