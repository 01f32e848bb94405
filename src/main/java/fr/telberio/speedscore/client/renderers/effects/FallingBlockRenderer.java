/*
 * Draws a synced falling block entity by tesselating its block state's baked model at the entity's
 * position, using the block renderer taken from the context in the constructor. Nothing is drawn
 * unless the state renders as a model and the world does not already hold that same state at the
 * entity's block position. The parent renderer runs only after the block has been drawn.
 */
package fr.telberio.speedscore.client.renderers.effects;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.telberio.speedscore.common.entities.effects.SyncedFallingBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class FallingBlockRenderer extends EntityRenderer<SyncedFallingBlockEntity> {
    private final BlockRenderDispatcher dispatcher;

    public FallingBlockRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.f_114477_ = 0.5F;
        this.dispatcher = pContext.m_234597_();
    }

    public void m_7392_(SyncedFallingBlockEntity fallingBlockEntityIn, float entityYawIn, float partialTicksIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        BlockState blockState = fallingBlockEntityIn.m_31980_();
        if (blockState.m_60799_() == RenderShape.MODEL) {
            Level world = fallingBlockEntityIn.m_9236_();
            // When the world already holds this very state at the entity's block position, the
            // whole draw is skipped, including the parent call.
            if (blockState != world.m_8055_(fallingBlockEntityIn.m_20183_())) {
                // This push and the pop below keep the translation out of the parent call and out
                // of later draws.
                poseStackIn.m_85836_();
                BlockPos blockPos = BlockPos.m_274561_(fallingBlockEntityIn.m_20185_(), fallingBlockEntityIn.m_20191_().f_82292_, fallingBlockEntityIn.m_20189_());
                // Block models span 0 to 1 on each axis, so shifting by half a block on x and z
                // centres the model on the entity's origin; a 1-wide model then covers -0.5 to
                // 0.5.
                poseStackIn.m_85837_(-0.5D, 0.0D, -0.5D);
                BakedModel model = this.dispatcher.m_110910_(blockState);
                // A model can split its quads across several render types. Each type is tesselated
                // into its own buffer, with the random seeded from the state's seed at the
                // entity's position.
                for (RenderType renderType : model.getRenderTypes(blockState, RandomSource.m_216335_(blockState.m_60726_(fallingBlockEntityIn.m_20183_())), ModelData.EMPTY)) {
                    // The false argument turns off face culling against neighbours, so every face
                    // of the falling block is drawn.
                    this.dispatcher.m_110937_().tesselateBlock(world, model, blockState, blockPos, poseStackIn, bufferIn.m_6299_(renderType), false, RandomSource.m_216327_(), blockState.m_60726_(fallingBlockEntityIn.m_20183_()), OverlayTexture.f_118083_, ModelData.EMPTY, renderType);
                }
                poseStackIn.m_85849_();
                super.m_7392_(fallingBlockEntityIn, entityYawIn, partialTicksIn, poseStackIn, bufferIn, packedLightIn);
            }
        }
    }

    public ResourceLocation m_5478_(SyncedFallingBlockEntity pEntity) {
        return TextureAtlas.f_118259_;
    }
}
