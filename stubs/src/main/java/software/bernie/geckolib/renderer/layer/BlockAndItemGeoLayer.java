/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer (not the real class): only the members SpeedsCore calls. For each bone, the item (or block) held there is rendered (no GPU: renderStackForBone is called, nothing is drawn by default). */
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.BiFunction;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BlockAndItemGeoLayer<T extends software.bernie.geckolib.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
    /** The item held at a bone. */
    protected final BiFunction<GeoBone, T, ItemStack> stackForBone;
    /** The block held at a bone. */
    protected final BiFunction<GeoBone, T, BlockState> blockForBone;

    /** A layer that finds items through getStackForBone. */
    public BlockAndItemGeoLayer(GeoRenderer<T> rendererIn) {
        this(rendererIn, (boneIn, animatableIn) -> null, (boneIn, animatableIn) -> null);
    }

    /** A layer that finds the item and block of each bone through these functions. */
    public BlockAndItemGeoLayer(GeoRenderer<T> rendererIn, BiFunction<GeoBone, T, ItemStack> stackForBoneIn, BiFunction<GeoBone, T, BlockState> blockForBoneIn) {
        super(rendererIn);
        this.stackForBone = stackForBoneIn;
        this.blockForBone = blockForBoneIn;
    }

    /** The item held at a bone, or null. */
    protected ItemStack getStackForBone(GeoBone boneIn, T animatableIn) {
        return this.stackForBone.apply(boneIn, animatableIn);
    }

    /** The block held at a bone, or null. */
    protected BlockState getBlockForBone(GeoBone boneIn, T animatableIn) {
        return this.blockForBone.apply(boneIn, animatableIn);
    }

    /** How an item at a bone is shown. */
    protected ItemDisplayContext getTransformTypeForStack(GeoBone boneIn, ItemStack stackIn, T animatableIn) {
        return ItemDisplayContext.NONE;
    }

    /** Renders the item and block of the bone. */
    @Override
    public void renderForBone(PoseStack poseStackIn, T animatableIn, GeoBone boneIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
        ItemStack stack = this.getStackForBone(boneIn, animatableIn);
        BlockState blockState = this.getBlockForBone(boneIn, animatableIn);
        if (stack != null) {
            this.renderStackForBone(poseStackIn, boneIn, stack, animatableIn, bufferSourceIn, partialTickIn, packedLightIn, packedOverlayIn);
        }
        if (blockState != null) {
            this.renderBlockForBone(poseStackIn, boneIn, blockState, animatableIn, bufferSourceIn, partialTickIn, packedLightIn, packedOverlayIn);
        }
    }

    /** Renders an item at a bone (no GPU: nothing). */
    protected void renderStackForBone(PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, T animatableIn, MultiBufferSource bufferSourceIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }

    /** Renders a block at a bone (no GPU: nothing). */
    protected void renderBlockForBone(PoseStack poseStackIn, GeoBone boneIn, BlockState blockStateIn, T animatableIn, MultiBufferSource bufferSourceIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }
}
