/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer (not the real class): only the members SpeedsCore calls.
 * A renderer of a GeoModel: defaultRender runs preRender (the renderer's, then the layers'), actuallyRender (the frame's animations, then each bone with the layers' renderForBone), the layers' render, postRender and renderFinal. No GPU: nothing is drawn. */
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends software.bernie.geckolib.animatable.GeoAnimatable> {
    /** The model. */
    GeoModel<T> getGeoModel();

    /** The id of the animatable's instance. */
    long getInstanceId(T animatableIn);

    /** The layers. */
    List<GeoRenderLayer<T>> getRenderLayers();

    /** The texture. */
    default ResourceLocation getTextureLocation(T animatableIn) {
        return this.getGeoModel().getTextureResource(animatableIn);
    }

    /** The render type. */
    default RenderType getRenderType(T animatableIn, ResourceLocation textureIn, MultiBufferSource bufferSourceIn, float partialTickIn) {
        return this.getGeoModel().getRenderType(animatableIn, textureIn);
    }

    /** A whole render of the animatable. */
    default void defaultRender(PoseStack poseStackIn, T animatableIn, MultiBufferSource bufferSourceIn, RenderType renderTypeIn, VertexConsumer bufferIn, float yawIn, float partialTickIn, int packedLightIn) {
        poseStackIn.m_85836_();
        BakedGeoModel model = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(animatableIn));
        RenderType renderType = renderTypeIn != null ? renderTypeIn : this.getRenderType(animatableIn, this.getTextureLocation(animatableIn), bufferSourceIn, partialTickIn);
        VertexConsumer buffer = bufferIn != null ? bufferIn : bufferSourceIn.m_6299_(renderType);
        int packedOverlay = this.getPackedOverlay(animatableIn, 0.0F);
        this.preRender(poseStackIn, animatableIn, model, bufferSourceIn, buffer, false, partialTickIn, packedLightIn, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        // GeckoLib fires its pre- and post-render events around these steps, and a listener can
        // cancel the render; this stub fires none.
        for (GeoRenderLayer<T> layer : this.getRenderLayers()) {
            layer.preRender(poseStackIn, animatableIn, model, renderType, bufferSourceIn, buffer, partialTickIn, packedLightIn, packedOverlay);
        }
        this.actuallyRender(poseStackIn, animatableIn, model, renderType, bufferSourceIn, buffer, false, partialTickIn, packedLightIn, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        for (GeoRenderLayer<T> layer : this.getRenderLayers()) {
            layer.render(poseStackIn, animatableIn, model, renderType, bufferSourceIn, buffer, partialTickIn, packedLightIn, packedOverlay);
        }
        this.postRender(poseStackIn, animatableIn, model, bufferSourceIn, buffer, false, partialTickIn, packedLightIn, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStackIn.m_85849_();
        this.renderFinal(poseStackIn, animatableIn, model, bufferSourceIn, buffer, partialTickIn, packedLightIn, packedOverlay);
    }

    /** Before anything is drawn. */
    default void preRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel modelIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
    }

    /** The frame's animations (unless a re-render), then each top-level bone. */
    default void actuallyRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel modelIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
        if (!isReRenderIn) {
            this.getGeoModel().handleAnimations(animatableIn, this.getInstanceId(animatableIn), new AnimationState<>(partialTickIn));
        }
        for (GeoBone bone : modelIn.topLevelBones()) {
            this.renderRecursively(poseStackIn, animatableIn, bone, renderTypeIn, bufferSourceIn, bufferIn, isReRenderIn, partialTickIn, packedLightIn, packedOverlayIn, redIn, greenIn, blueIn, alphaIn);
        }
    }

    /** One bone: the layers' renderForBone (no GPU: the cubes are not drawn). */
    default void renderRecursively(PoseStack poseStackIn, T animatableIn, GeoBone boneIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
        if (boneIn.isHidden()) {
            return;
        }
        // Unlike GeckoLib's method, this stub pushes no pose for the bone, draws no cubes and
        // never visits child bones, so layers' renderForBone runs only for top-level bones.
        for (GeoRenderLayer<T> layer : this.getRenderLayers()) {
            layer.renderForBone(poseStackIn, animatableIn, boneIn, renderTypeIn, bufferSourceIn, bufferIn, partialTickIn, packedLightIn, packedOverlayIn);
        }
    }

    /** After the model and the layers. */
    default void postRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel modelIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
    }

    /** Last, outside the render's pose. */
    default void renderFinal(PoseStack poseStackIn, T animatableIn, BakedGeoModel modelIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
    }

    /** The packed overlay (hurt flash). */
    default int getPackedOverlay(T animatableIn, float uIn) {
        return net.minecraft.client.renderer.texture.OverlayTexture.f_118083_;
    }
}
