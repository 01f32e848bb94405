/* Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.player;

public class Inventory implements net.minecraft.world.Container {
}
