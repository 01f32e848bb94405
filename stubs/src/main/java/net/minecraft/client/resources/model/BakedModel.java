/* Stand-in for Minecraft's net.minecraft.client.resources.model.BakedModel (not the real class): only the members SpeedsCore calls. A block or item model. */
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    /** Stand-in only: a model with nothing to draw (there are no model files). */
    BakedModel EMPTY = (stateIn, randomIn, dataIn) -> List.of();

    /** Forge's getRenderTypes(state, random, modelData): the render types the model is drawn with. */
    Iterable<RenderType> getRenderTypes(BlockState stateIn, RandomSource randomIn, ModelData dataIn);
}
