/* Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

public enum ClickType {
}
