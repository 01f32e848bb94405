/* Stand-in for Minecraft's net.minecraft.world.item.ShieldItem (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.item;

public class ShieldItem extends Item {
}
