/*
 * Declares optional first-person hooks a skin layer can implement: drawing a hand or a blocking
 * hand, and deciding whether vanilla first-person or blocking rendering is cancelled. Every hook
 * defaults to drawing nothing or returning false.
 */
package fr.telberio.speedscore.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface IHumanoidSkinLayer {

    default void renderFirstPersonHand(LocalPlayer cameraEntity, InteractionHand hand, ItemStack item, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, float equipProgress, float swingProgress) {
    }

    default void renderBlockingHand(LocalPlayer player, InteractionHand hand, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float equipProgress, float swingProgress, float partialTicks) {
    }

    default boolean shouldCancelBlockingFirstPersonRendering(LocalPlayer player) {
        return false;
    }

    default boolean shouldCancelVanillaFirstPersonRendering(LocalPlayer player, InteractionHand renderedHand, ItemStack item) {
        return false;
    }

    /**
     * By default a custom arm is drawn exactly when vanilla rendering is cancelled, so overriding
     * only the cancel check also turns on the custom arm.
     */
    default boolean shouldRenderCustomFirstPersonArm(LocalPlayer player, InteractionHand renderedHand, ItemStack item) {
        return shouldCancelVanillaFirstPersonRendering(player, renderedHand, item);
    }
}
