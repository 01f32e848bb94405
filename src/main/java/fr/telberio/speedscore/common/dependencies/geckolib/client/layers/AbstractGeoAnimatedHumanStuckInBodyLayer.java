/*
 * Draws a varying number of items at pseudo-random spots on an animated human's body. Each frame,
 * render first updates a vanilla player model with the pose values that AnimatedHumanHelper
 * computes, using the wrapped human entity when there is one, then asks the subclass through
 * numStuck how many items to draw. For each item it picks a model part, a cube and a point inside
 * that cube from a random source seeded per entity, moves the pose stack there and hands a
 * direction vector to the subclass's renderStuckItem.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import fr.telberio.speedscore.common.dependencies.geckolib.client.AnimatedHumanHelper;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders items stuck at random places in the body of an animated human.
 */
public abstract class AbstractGeoAnimatedHumanStuckInBodyLayer<T extends AnimatedHuman> extends GeoRenderLayer<T> {

    /**
     * Vanilla player model used only to choose parts and cubes; it is never drawn by this layer.
     */
    protected PlayerModel<LivingEntity> humanoidModel;

    public AbstractGeoAnimatedHumanStuckInBodyLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);

        this.humanoidModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_), false);
    }

    @Override
    public void render(PoseStack poseStackIn, T animatableIn, BakedGeoModel bakedModelIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
        // The pose must be applied before parts are picked so that each stuck item follows the
        // current limb positions; the wrapped human entity is preferred so its state drives the
        // pose.
        this.humanoidModel.m_6973_(
                animatableIn.hasHumanEntity() ?
                        animatableIn.getHumanEntity() :
                        animatableIn,
                AnimatedHumanHelper.computeLimbSwing(animatableIn, partialTickIn),
                AnimatedHumanHelper.computeLimbSwingAmount(animatableIn, partialTickIn),
                AnimatedHumanHelper.computeAgeInTicks(animatableIn, partialTickIn),
                AnimatedHumanHelper.computeNetHeadYaw(animatableIn, partialTickIn),
                AnimatedHumanHelper.computeHeadPitch(animatableIn, partialTickIn));

        int stuckCount = this.numStuck(animatableIn);

        // Seeded with the entity id so the stuck items stay at the same places between frames
        RandomSource randomSource = RandomSource.m_216335_(animatableIn.m_19879_());

        // With a count of zero or less, nothing is drawn and the pose stack is left as it was.
        if (stuckCount > 0) {
            poseStackIn.m_85836_();
            float rotationYaw = Mth.m_14189_(partialTickIn, animatableIn.f_20884_, animatableIn.f_20883_);


            poseStackIn.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
            poseStackIn.m_85841_(-1.0F, -1.0F, 1.0F);
            poseStackIn.m_252880_(0.0F, -1.501F, 0.0F);

            // Every iteration draws from the same seeded source in a fixed order (part, cube, then
            // three floats); adding or reordering any draw moves every stuck item.
            for (int j = 0; j < stuckCount; ++j) {
                poseStackIn.m_85836_();
                ModelPart modelPart = this.humanoidModel.m_233438_(randomSource);
                ModelPart.Cube cube = modelPart.m_233558_(randomSource);
                modelPart.m_104299_(poseStackIn);
                float randomX = randomSource.m_188501_();
                float randomY = randomSource.m_188501_();
                float randomZ = randomSource.m_188501_();
                // Each offset combines one random value with the cube's paired coordinate fields,
                // and the result is divided by 16 before the translation.
                float offsetX = Mth.m_14179_(randomX, cube.f_104335_, cube.f_104338_) / 16.0F;
                float offsetY = Mth.m_14179_(randomY, cube.f_104336_, cube.f_104339_) / 16.0F;
                float offsetZ = Mth.m_14179_(randomZ, cube.f_104337_, cube.f_104340_) / 16.0F;
                poseStackIn.m_252880_(offsetX, offsetY, offsetZ);
                // Maps each value to its negated signed form, so 0 becomes 1, 0.25 becomes 0.5 and
                // 1 becomes -1; these values are the direction passed to renderStuckItem.
                randomX = -1.0F * (randomX * 2.0F - 1.0F);
                randomY = -1.0F * (randomY * 2.0F - 1.0F);
                randomZ = -1.0F * (randomZ * 2.0F - 1.0F);
                this.renderStuckItem(poseStackIn, bufferSourceIn, packedLightIn, animatableIn, randomX, randomY, randomZ, partialTickIn);
                // Paired with the call at the start of the iteration so each item's translation
                // does not build on the previous one.
                poseStackIn.m_85849_();
            }

            poseStackIn.m_85849_();
        }
    }

    /**
     * Returns how many items to draw this frame; a value of zero or less draws nothing.
     */
    protected abstract int numStuck(T animatableIn);

    /**
     * Called with the pose stack already placed on the chosen body point; xPosIn, yPosIn and
     * zPosIn come from the remapped random values.
     */
    protected abstract void renderStuckItem(PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn, T animatableIn, float xPosIn, float yPosIn, float zPosIn, float partialTicksIn);
}
