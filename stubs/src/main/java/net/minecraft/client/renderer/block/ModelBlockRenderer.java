/* Stand-in for Minecraft's net.minecraft.client.renderer.block.ModelBlockRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    /** Forge's tesselateBlock(level, model, state, pos, PoseStack, buffer, checkSides, random, seed, overlay, modelData, renderType) (no GPU: nothing). */
    public void tesselateBlock(BlockGetter levelIn, BakedModel modelIn, BlockState stateIn, BlockPos posIn, PoseStack poseStackIn, VertexConsumer bufferIn, boolean checkSidesIn, RandomSource randomIn, long seedIn, int packedOverlayIn, ModelData modelDataIn, RenderType renderTypeIn) {
    }
}
