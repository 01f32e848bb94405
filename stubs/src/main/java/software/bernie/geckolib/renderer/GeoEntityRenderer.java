/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer (not the real class): only the members SpeedsCore calls. An entity renderer drawing a GeoModel with its layers (GeoRenderer's defaultRender); nothing reaches a GPU. */
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends net.minecraft.world.entity.Entity & software.bernie.geckolib.animatable.GeoAnimatable> extends net.minecraft.client.renderer.entity.EntityRenderer<T> implements GeoRenderer<T> {
    /** The model. */
    protected final GeoModel<T> model;
    /** The layers, in order. */
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    /** The entity being rendered. */
    protected T animatable;

    /** A renderer of this model. */
    public GeoEntityRenderer(EntityRendererProvider.Context contextIn, GeoModel<T> modelIn) {
        super(contextIn);
        this.model = modelIn;
    }

    /** The model. */
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    /** The entity's id. */
    public long getInstanceId(T animatableIn) {
        return animatableIn.m_19879_();
    }

    /** The layers. */
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    /** Adds a layer. */
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layerIn) {
        this.renderLayers.add(layerIn);
        return this;
    }

    /** getTextureLocation(T): the model's texture. */
    @Override
    public ResourceLocation m_5478_(T entityIn) {
        return this.model.getTextureResource(entityIn);
    }

    /** render(T, yaw, partialTick, PoseStack, MultiBufferSource, light): the model with its layers, then the name tag. */
    @Override
    public void m_7392_(T entityIn, float entityYawIn, float partialTickIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
        this.animatable = entityIn;
        this.defaultRender(poseStackIn, entityIn, bufferSourceIn, null, null, entityYawIn, partialTickIn, packedLightIn);
        super.m_7392_(entityIn, entityYawIn, partialTickIn, poseStackIn, bufferSourceIn, packedLightIn);
    }
}
