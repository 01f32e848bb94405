/*
 * Renders held items on the animated human's two hand bones. The constructor's first lambda picks
 * the stack for each bone by the entity's main arm: with a right main arm the right-hand bone
 * shows the main hand and the left-hand bone the off hand, and the reverse otherwise. The second
 * lambda returns null for every bone, so no blocks are drawn. Each stack is drawn in a
 * third-person hand display context after a fixed rotation.
 */
package fr.telberio.speedscore.client.layers.animated_human;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class GeoAnimatedHumanItemLayer extends BlockAndItemGeoLayer<AnimatedHuman> {
    private static final String LEFT_HAND = "itemLeftHand";
    private static final String RIGHT_HAND = "itemRightHand";

    public GeoAnimatedHumanItemLayer(GeoRenderer<AnimatedHuman> rendererIn) {
        super(rendererIn,
                (bone, animatable) -> {
                    if (bone.getName().equals(LEFT_HAND)) {
                        return animatable.m_5737_() == HumanoidArm.RIGHT ? animatable.m_6844_(EquipmentSlot.OFFHAND) : animatable.m_6844_(EquipmentSlot.MAINHAND);
                    } else if (bone.getName().equals(RIGHT_HAND)) {
                        return animatable.m_5737_() == HumanoidArm.RIGHT ? animatable.m_6844_(EquipmentSlot.MAINHAND) : animatable.m_6844_(EquipmentSlot.OFFHAND);
                    } else {
                        // Any bone other than the two hand bones carries no item.
                        return null;
                    }
                },
                (bone, animatible) -> null);

    }

    @Override
    protected void renderStackForBone(PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, AnimatedHuman animatable, MultiBufferSource bufferSourceIn, float partialTick, int packedLightIn, int packedOverlayIn) {
        // The push and pop keep this item's rotations from leaking into later bones.
        poseStackIn.m_85836_();
        boolean leftHand = boneIn.getName().equals(LEFT_HAND);
        ItemDisplayContext transformType = leftHand ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        // A fixed -90 degree turn lines the item's hand display transform up with the bone.
        poseStackIn.m_252781_(Axis.f_252529_.m_252977_(-90f));
        // The extra tilt applies only when this stack is the very object the entity is using,
        // compared by identity, and the checked field is zero; any other item or state draws with
        // the base turn alone.
        if (stackIn.m_150930_(Items.f_151059_) && animatable.m_21211_() == stackIn && animatable.f_20913_ == 0) {
            poseStackIn.m_252781_(Axis.f_252529_.m_252977_(75f));
            poseStackIn.m_252781_(Axis.f_252403_.m_252977_(-10f));
        }
        Minecraft.m_91087_().m_91290_().m_234586_().m_269530_(animatable, stackIn, transformType, leftHand, poseStackIn, bufferSourceIn, packedLightIn);
        poseStackIn.m_85849_();
    }
}
