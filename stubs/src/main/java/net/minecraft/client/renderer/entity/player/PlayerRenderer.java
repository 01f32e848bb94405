/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer (not the real class): only the members SpeedsCore calls. The player renderer, wide ("default") or slim arms. */
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer<net.minecraft.client.player.AbstractClientPlayer, net.minecraft.client.model.PlayerModel<net.minecraft.client.player.AbstractClientPlayer>> {
    /** A player renderer with wide or slim arms. */
    public PlayerRenderer(EntityRendererProvider.Context contextIn, boolean slimIn) {
        super(contextIn, new PlayerModel<>(contextIn.getModelSet().m_171103_(ModelLayers.f_171162_), slimIn), 0.5F);
    }

    /** getTextureLocation: the player's skin. */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer entityIn) {
        return entityIn.m_108560_();
    }
}
