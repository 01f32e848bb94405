/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.FallingBlockRenderer (not the real class): only the members SpeedsCore calls. Renders a falling block (no GPU: nothing). */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.FallingBlockEntity;

public class FallingBlockRenderer extends EntityRenderer<net.minecraft.world.entity.item.FallingBlockEntity> {
    /** The falling block renderer. */
    public FallingBlockRenderer(EntityRendererProvider.Context contextIn) {
        super(contextIn);
        this.f_114477_ = 0.5F;
    }

    /** getTextureLocation: the block atlas. */
    @Override
    public ResourceLocation m_5478_(FallingBlockEntity entityIn) {
        return TextureAtlas.f_118259_;
    }
}
