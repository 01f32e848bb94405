/* Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.item;

public class FallingBlockEntity extends net.minecraft.world.entity.Entity {
}
