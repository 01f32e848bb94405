package fr.telberio.speedscore.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * FirstPersonAndBlockingLayer is a render layer controller
 * that allows the user to double render the first person layer by an event cancellation.
 * FirstPersonAndBlockingLayer also contain the rendering method and conditions on both rendering methods first person and blocking.
 */
public interface FirstPersonAndBlockingLayer {

  /**
   * Determine whether the vanilla rendering should be cancelled.
   *
   * @param playerIn Local Player.
   * @param renderedHandIn Which hand render?
   * @param itemStackIn Item stacks.
   * @return Boolean.
   */
  default boolean shouldCancelVanillaRenderingPostEvent(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn) {
    // Vanilla rendering is kept unless an implementer overrides this.
    return false;
  }

  /**
   * Determine whether the vanilla rendering should be done during the event.
   *
   * @param playerIn Local Player.
   * @param renderedHandIn Which hand render?
   * @param itemStackIn Item stacks.
   * @return Boolean.
   */
  default boolean shouldDoVanillaRenderingDuringEvent(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn) {
    // Follows the cancel decision by default, so a layer that cancels vanilla afterwards also asks
    // for it during the event, giving the double render.
    return this.shouldCancelVanillaRenderingPostEvent(playerIn, renderedHandIn, itemStackIn);
  }

  /**
   * Default never cancels the blocking arm rendering.
   */
  default boolean shouldCancelBlockingArmRendering(LocalPlayer playerIn) {
    return false;
  }

  /**
   * Determine if the custom item render can be rendered.
   * @param playerIn Player.
   * @param renderedHandIn Hand.
   * @param itemStackIn Item Stacks.
   * @return Boolean.
   */
  default boolean canRenderLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn) {
    // Default reports no custom render, so implementers draw nothing until they override this.
    return false;
  }

  /**
   * Replace the vanilla first person hand rendering.
   *
   * @param playerIn Local Player.
   * @param renderedHandIn Which hand render?
   * @param itemStackIn Item stacks.
   * @param poseStackIn PoseStack.
   * @param bufferIn MultiBufferSource.
   * @param packedLightIn Light value.
   * @param equipProgressIn Equip process.
   * @param swingProgressIn Swing process.
   * @param partialTicksIn Partial Ticks.
   */
  default void renderArmLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, float equipProgressIn, float swingProgressIn, float partialTicksIn) {
  }

  /**
   * Render the arm layer during the blocking animation.
   * @param playerIn Local Player.
   * @param renderedHandIn Which hand render?
   * @param itemStackIn Item stacks.
   * @param poseStackIn PoseStack.
   * @param bufferIn MultiBufferSource.
   * @param packedLightIn Light value.
   * @param equipProgressIn Equip process.
   * @param swingProgressIn Swing process.
   * @param partialTicksIn Partial Ticks.
   */
  default void renderBlockingArmLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, float equipProgressIn, float swingProgressIn, float partialTicksIn) {
  }

  /**
   * Function for rendering the first person arm layer.
   *
   * @param playerIn Local Player.
   * @param renderedHandIn Which hand render?
   * @param itemStackIn Item stacks.
   * @param poseStackIn PoseStack.
   * @param bufferIn MultiBufferSource.
   * @param packedLightIn Light value.
   * @param equipProgressIn Equip process.
   * @param swingProgressIn Swing process.
   * @param partialTicksIn Partial Ticks.
   */
  interface ArmRenderingFunction {
    /**
     * Same signature as renderArmLayer and renderBlockingArmLayer, so a method reference to either
     * fits this interface.
     */
    void renderArmLayer(LocalPlayer playerIn, InteractionHand renderedHandIn, ItemStack itemStackIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn, float equipProgressIn, float swingProgressIn, float partialTicksIn);
  }
}
