/* Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    /** getBlockModel(BlockState): the block's model (no model files: a model with nothing to draw). */
    public BakedModel m_110910_(BlockState stateIn) {
        return BakedModel.EMPTY;
    }

    /** getModelRenderer() */
    public ModelBlockRenderer m_110937_() {
        return this.modelRenderer;
    }
}
