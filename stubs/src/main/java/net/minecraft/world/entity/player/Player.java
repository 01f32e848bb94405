/* Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
}
