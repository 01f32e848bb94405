/*
 * Draws items lodged in an animated human's body as a GeckoLib render layer. It poses a player
 * model to match the entity, then for each stuck item picks a random body part and a random point
 * inside one of its cubes, and hands a direction to the subclass to draw. Subclasses supply only
 * the count and the drawing. The random choices are seeded from the entity on every call, so the
 * same picks repeat from frame to frame while that seed stays the same.
 */
package fr.telberio.speedscore.client.layers.animated_human;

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

public abstract class AbstractGeoAnimatedHumanStuckInBodyLayer<T extends AnimatedHuman> extends GeoRenderLayer<T> {
    /**
     * Built once per layer instance and only posed here, never drawn; it serves as the source of
     * body parts and cubes that stuck items are placed on.
     */
    protected PlayerModel<LivingEntity> humanoidModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_), false);

    public AbstractGeoAnimatedHumanStuckInBodyLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    /**
     * A count of zero or less draws nothing.
     */
    protected abstract int numStuck(T animatable);

    /**
     * Called with the pose stack already moved to the chosen point. Each of the x, y and z values
     * lies in -1 to 1.
     */
    protected abstract void renderStuckItem(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T animatable, float xPos, float yPos, float zPos, float partialTick);


    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Poses the model from the wrapped human entity when there is one, so part positions
        // follow that entity's limbs.
        this.humanoidModel.m_6973_((animatable.hasHumanEntity() ? animatable.getHumanEntity() : animatable), AnimatedHumanHelper.computeLimbSwing(animatable, partialTick),
                AnimatedHumanHelper.computeLimbSwingAmount(animatable, partialTick),
                AnimatedHumanHelper.computeAgeInTicks(animatable, partialTick),
                AnimatedHumanHelper.computeNetHeadYaw(animatable, partialTick),
                AnimatedHumanHelper.computeHeadPitch(animatable, partialTick));
        int stuckCount = this.numStuck(animatable);
        // A fresh generator per call makes the sequence of parts, cubes and offsets repeat on
        // every frame for the same seed.
        RandomSource randomSource = RandomSource.m_216335_(animatable.m_19879_());
        if (stuckCount > 0) {
            poseStack.m_85836_();
            // Undoes the body yaw interpolated for this partial tick, then flips x and y and
            // shifts down so the player model's part coordinates line up with the entity's space.
            float rotationYaw = Mth.m_14189_(partialTick, animatable.f_20884_, animatable.f_20883_);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            poseStack.m_252880_(0.0F, -1.501F, 0.0F);


            for(int j = 0; j < stuckCount; ++j) {
                // Each item gets its own push and pop, so one item's part transform and offset
                // never carry into the next.
                poseStack.m_85836_();
                ModelPart modelPart = this.humanoidModel.m_233438_(randomSource);
                ModelPart.Cube cube = modelPart.m_233558_(randomSource);
                modelPart.m_104299_(poseStack);
                float rX = randomSource.m_188501_();
                float rY = randomSource.m_188501_();
                float rZ = randomSource.m_188501_();
                // Cube bounds are in pixel units, so dividing by 16 gives block units; e.g. rX 0.5
                // on a cube from -4 to 4 gives an offset of 0.
                float xOff = Mth.m_14179_(rX, cube.f_104335_, cube.f_104338_) / 16.0F;
                float yOff = Mth.m_14179_(rY, cube.f_104336_, cube.f_104339_) / 16.0F;
                float zOff = Mth.m_14179_(rZ, cube.f_104337_, cube.f_104340_) / 16.0F;
                poseStack.m_252880_(xOff, yOff, zOff);
                // Maps each 0 to 1 factor onto 1 to -1, e.g. 0.25 becomes 0.5, so the direction
                // points from the chosen point toward the cube's far side.
                rX = -1.0F * (rX * 2.0F - 1.0F);
                rY = -1.0F * (rY * 2.0F - 1.0F);
                rZ = -1.0F * (rZ * 2.0F - 1.0F);
                this.renderStuckItem(poseStack, bufferSource, packedLight, animatable, rX, rY, rZ, partialTick);
                poseStack.m_85849_();
            }

            poseStack.m_85849_();
        }
    }
}
