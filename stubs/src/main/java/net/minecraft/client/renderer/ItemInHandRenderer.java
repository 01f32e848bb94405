/* Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    /** renderItem(entity, stack, displayContext, leftHand, PoseStack, MultiBufferSource, light) (no GPU: nothing). */
    public void m_269530_(LivingEntity entityIn, ItemStack stackIn, ItemDisplayContext displayContextIn, boolean leftHandIn, PoseStack poseStackIn, MultiBufferSource bufferSourceIn, int packedLightIn) {
    }
}
