/* Stand-in for Minecraft's net.minecraft.world.entity.item.PrimedTnt (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.item;

public class PrimedTnt extends net.minecraft.world.entity.Entity {
}
