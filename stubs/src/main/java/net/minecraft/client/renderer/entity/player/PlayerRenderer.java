/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity.player;

public class PlayerRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer<net.minecraft.client.player.AbstractClientPlayer, net.minecraft.client.model.PlayerModel<net.minecraft.client.player.AbstractClientPlayer>> {
}
