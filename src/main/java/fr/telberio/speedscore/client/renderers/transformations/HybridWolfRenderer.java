/*
 * Renders the hybrid wolf transformation with HybridWolfModel. Main-hand and off-hand items go on
 * the RightItem and LeftItem bones according to the entity's arm side, and the whole model is
 * shifted while the renderer is in first-person mode.
 */
package fr.telberio.speedscore.client.renderers.transformations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.telberio.speedscore.common.dependencies.geckolib.client.models.HybridWolfModel;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.HybridWolfEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class HybridWolfRenderer extends AbstractTransformationRenderer<HybridWolfEntity> {

    public HybridWolfRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new HybridWolfModel());
        // Runs after super(), so the new item layer calls this class's getItemBoneName override.
        this.generateBlockAndItemGeoLayer();
    }

    //---------//
    // GeoLib  //
    //---------//

    @Override
    public void preRender(PoseStack poseStackIn, HybridWolfEntity animatableIn, BakedGeoModel modelIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, boolean isReRenderIn, float partialTickIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
        super.preRender(poseStackIn, animatableIn, modelIn, bufferSourceIn, bufferIn, isReRenderIn, partialTickIn, packedLightIn, packedOverlayIn, redIn, greenIn, blueIn, alphaIn);
        // In FIRST_PERSON the pose is moved by (0, -2, -1) after the base preRender, so this
        // offset adds on top of the base transform.
        if (this.getRenderingType() == AbstractTransformationRenderer.RenderingType.FIRST_PERSON) {
            poseStackIn.m_252880_(0.0F, -2.0F, -1.0F);
        }
    }

    //--------------//
    //   Overrides  //
    //--------------//

    @Override
    public String getItemBoneName(EquipmentSlot slotIn) {
        // Reads the animatable currently being rendered. If m_5737_ returns RIGHT, MAINHAND maps
        // to RightItem and OFFHAND to LeftItem; if it returns LEFT, the two swap, so the slots
        // never share a bone. Any other slot falls back to the empty name.
        if (slotIn == EquipmentSlot.MAINHAND) {
            return animatable.m_5737_() == HumanoidArm.RIGHT ? "RightItem" : "LeftItem";
        }
        else if (slotIn == EquipmentSlot.OFFHAND) {
            return animatable.m_5737_() == HumanoidArm.LEFT ? "RightItem" : "LeftItem";
        }
        return super.getItemBoneName(slotIn);
    }

    @Override
    protected void preItemRendering(HumanoidArm renderedArmIn, PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, HybridWolfEntity animatableIn) {
        // Delegates to the base shield and rotation changes without adding a wolf-specific step.
        super.preItemRendering(renderedArmIn, poseStackIn, boneIn, stackIn, animatableIn);
    }

    @Override
    public float getShadowRadius() {
        // Read once by the base constructor to set f_114477_.
        return 1f;
    }

}
