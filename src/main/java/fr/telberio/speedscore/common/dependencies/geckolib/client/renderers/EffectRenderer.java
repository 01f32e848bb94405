/*
 * Draws EffectEntity models with GeckoLib, changing two behaviours of the base renderer. Culling
 * accepts any effect closer than the client's view-distance option times 16, and only effects
 * farther away are tested against the frustum. The packed overlay always passes false as its flag,
 * whatever state the entity is in.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.renderers;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.EffectEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EffectRenderer<T extends EffectEntity> extends GeoEntityRenderer<T> {

    public EffectRenderer(EntityRendererProvider.Context renderManagerIn, GeoModel<T> modelProviderIn) {
        super(renderManagerIn, modelProviderIn);
    }

    @Override
    public boolean m_5523_(T effectEntityIn, Frustum frustumIn, double camXIn, double camYIn, double camZIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The option value is multiplied by 16: a value of 12 gives 192, so the squared limit is
        // 36864.
        int viewDistance = (minecraft.f_91066_.m_231984_().m_231551_()) * 16;
        double squaredDistanceEffectToCam = effectEntityIn.m_20275_(camXIn, camYIn, camZIn);
        // Effects within the view distance are always rendered, whatever the frustum says
        if (squaredDistanceEffectToCam < viewDistance * viewDistance) {
            return true;
        } else {
            // Beyond that range the base check, including the frustum test, decides.
            return super.m_5523_(effectEntityIn, frustumIn, camXIn, camYIn, camZIn);
        }
    }

    @Override
    public int getPackedOverlay(T effectEntityIn, float uIn) {
        // The u coordinate still comes from uIn; only the second argument is fixed at false.
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(uIn),
                OverlayTexture.m_118096_(false));
    }
}
