/*
 * Draws arrows lodged in an animated human by building a throwaway arrow entity at each chosen
 * point, aiming it along the direction the base layer supplies and rendering it through the entity
 * render dispatcher. The count comes from the wrapped human entity when one exists, otherwise from
 * the animated human itself.
 */
package fr.telberio.speedscore.client.layers.animated_human;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.Arrow;

import software.bernie.geckolib.renderer.GeoRenderer;

public class GeoAnimatedHumanArrowLayer extends AbstractGeoAnimatedHumanStuckInBodyLayer<AnimatedHuman> {
    private final EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();

    public GeoAnimatedHumanArrowLayer(GeoRenderer<AnimatedHuman> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    protected int numStuck(AnimatedHuman animatableIn) {
        return animatableIn.hasHumanEntity() ? animatableIn.getHumanEntity().m_21234_() : animatableIn.m_21234_();
    }

    @Override
    protected void renderStuckItem(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, AnimatedHuman animatableIn, float xPos, float yPos, float zPos, float partialTicks) {
        // Yaw comes from atan2 of x over z and pitch from atan2 of y over the horizontal length;
        // e.g. x 1, y 0, z 0 gives yaw 90 and pitch 0.
        float horizontalDistance = Mth.m_14116_(xPos * xPos + zPos * zPos);
        Arrow arrow = new Arrow(animatableIn.m_9236_(), animatableIn.m_20185_(), animatableIn.m_20186_(), animatableIn.m_20189_());
        arrow.m_146922_((float)(Math.atan2(xPos, zPos) * (180F / (float)Math.PI)));
        arrow.m_146926_((float)(Math.atan2(yPos, horizontalDistance) * (180F / (float)Math.PI)));
        // Setting the previous rotations equal to the current ones keeps the arrow from blending
        // between two angles at this partial tick.
        arrow.f_19859_ = arrow.m_146908_();
        arrow.f_19860_ = arrow.m_146909_();
        this.dispatcher.m_114384_(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, poseStack, multiBufferSource, packedLight);
    }
}
