/*
 * Supplies the arrow variant of the stuck-in-body layer: the count comes from the wrapped human
 * entity when there is one, otherwise from the animated human itself. For each stuck spot it
 * builds a throwaway arrow at the human's position, turns it to face the direction vector it
 * receives and renders it through the entity render dispatcher at the pose stack's current
 * transform.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.Arrow;

import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Renders the arrows stuck in the body of an animated human.
 */
public class GeoAnimatedHumanArrowLayer<T extends AnimatedHuman> extends AbstractGeoAnimatedHumanStuckInBodyLayer<T> {

    private final EntityRenderDispatcher dispatcher;

    public GeoAnimatedHumanArrowLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);

        this.dispatcher = Minecraft.m_91087_().m_91290_();
    }

    @Override
    protected int numStuck(T animatedHumanIn) {
        // Reads from the wrapped human entity when present, the same choice render makes for the
        // model pose.
        return animatedHumanIn.hasHumanEntity() ?
                animatedHumanIn.getHumanEntity().m_21234_() :
                animatedHumanIn.m_21234_();
    }

    @Override
    protected void renderStuckItem(PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, T animatedHumanIn, float xPosIn, float yPosIn, float zPosIn, float partialTicksIn) {
        float horizontalLength = Mth.m_14116_(xPosIn * xPosIn + zPosIn * zPosIn);
        // A new arrow is built for each stuck item on every frame.
        Arrow arrow = new Arrow(animatedHumanIn.m_9236_(), animatedHumanIn.m_20185_(), animatedHumanIn.m_20186_(), animatedHumanIn.m_20189_());
        // Converts the direction to degrees; for example xPosIn 1 and zPosIn 0 give atan2 of 90
        // degrees.
        arrow.m_146922_((float) (Math.atan2(xPosIn, zPosIn) * (180F / (float) Math.PI)));
        arrow.m_146926_((float) (Math.atan2(yPosIn, horizontalLength) * (180F / (float) Math.PI)));
        // Copies the angles just set into f_19859_ and f_19860_ so both field pairs hold the same
        // values when the arrow is rendered.
        arrow.f_19859_ = arrow.m_146908_();
        arrow.f_19860_ = arrow.m_146909_();

        // Zero offsets are passed because the pose stack already holds the body-point transform.
        this.dispatcher.m_114384_(arrow, 0.0, 0.0, 0.0, 0.0F, partialTicksIn, poseStackIn, bufferIn, packedLightIn);
    }
}
