/*
 * Renders the items an AnimatedHuman carries on two named hand bones of its GeckoLib model. The
 * constructor gives the parent layer a function mapping each bone to a stack, and
 * renderStackForBone then draws each stack it is given. Which equipment slot feeds which hand bone
 * depends on the value of m_5737_(). One item stack gets extra pose adjustments when it matches
 * Items.f_151059_ under specific entity state.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.layers;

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

public class GeoAnimatedHumanItemLayer<T extends AnimatedHuman> extends BlockAndItemGeoLayer<T> {
    /**
     * These strings must match the bone names in the model geometry exactly, because both the item
     * lookup and the hand-context choice compare against them.
     */
    private static final String LEFT_HAND = "itemLeftHand";
    private static final String RIGHT_HAND = "itemRightHand";

    public GeoAnimatedHumanItemLayer(GeoRenderer<T> rendererIn) {
        // The first lambda picks a stack per bone, and the second lambda returns null for every
        // bone.
        super(rendererIn, (bone, animatable) -> {
            if (bone.getName().equals(LEFT_HAND)) {
                // If m_5737_() is RIGHT, the left bone takes the OFFHAND stack; otherwise it takes
                // MAINHAND. The right bone below mirrors this.
                return animatable.m_5737_() == HumanoidArm.RIGHT ? animatable.m_6844_(EquipmentSlot.OFFHAND) : animatable.m_6844_(EquipmentSlot.MAINHAND);
            }
            if (bone.getName().equals(RIGHT_HAND)) {
                return animatable.m_5737_() == HumanoidArm.RIGHT ? animatable.m_6844_(EquipmentSlot.MAINHAND) : animatable.m_6844_(EquipmentSlot.OFFHAND);
            }
            // Any other bone gets null and so carries no item.
            return null;
        }, (bone, animatable) -> null);
    }

    @Override
    protected void renderStackForBone(PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, T animatableIn, MultiBufferSource bufferSourceIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
        poseStackIn.m_85836_();
        boolean leftHand = boneIn.getName().equals(LEFT_HAND);
        // Any bone not named LEFT_HAND, including RIGHT_HAND, gets the right-hand display context.
        ItemDisplayContext context = leftHand ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
        poseStackIn.m_252781_(Axis.f_252529_.m_252977_(-90F));
        // The == compares the object from m_21211_() with this exact stack, so an equal but
        // separate stack does not qualify; all three conditions must hold for the extra 75F and
        // -10F adjustments.
        if (stackIn.m_150930_(Items.f_151059_) && animatableIn.m_21211_() == stackIn && animatableIn.f_20913_ == 0) {
            poseStackIn.m_252781_(Axis.f_252529_.m_252977_(75F));
            poseStackIn.m_252781_(Axis.f_252403_.m_252977_(-10F));
        }
        // The same leftHand flag that chose the context is passed along, so the context and the
        // flag stay consistent.
        Minecraft.m_91087_().m_91290_().m_234586_().m_269530_(animatableIn, stackIn, context, leftHand, poseStackIn, bufferSourceIn, packedLightIn);
        poseStackIn.m_85849_();
    }
}
