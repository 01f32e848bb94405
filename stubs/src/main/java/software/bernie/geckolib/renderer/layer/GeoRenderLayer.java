/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.GeoRenderLayer (not the real class): only the members SpeedsCore calls. An extra pass of a GeoRenderer, per render and per bone. */
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    /** The renderer the layer belongs to. */
    protected final GeoRenderer<T> renderer;

    /** A layer of this renderer. */
    public GeoRenderLayer(GeoRenderer<T> rendererIn) {
        this.renderer = rendererIn;
    }

    /** Once per render, before the model. */
    public void preRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel bakedModelIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }

    /** Once per render, after the model. */
    public void render(PoseStack poseStackIn, T animatableIn, BakedGeoModel bakedModelIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }

    /** Once per bone while the model is rendered. */
    public void renderForBone(PoseStack poseStackIn, T animatableIn, GeoBone boneIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }
}
