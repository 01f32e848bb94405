/* Stand-in for Minecraft's net.minecraft.world.inventory.Slot (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

public class Slot {
}
