/* Stand-in for Forge's net.minecraftforge.client.event.RenderHandEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus before a hand is rendered in first person; cancelling skips that hand. */
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
    private final InteractionHand hand;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;
    private final float partialTick;
    private final float swingProgress;
    private final float equipProgress;
    private final ItemStack itemStack;

    /**
     * @param handIn              the hand
     * @param poseStackIn         the pose stack
     * @param multiBufferSourceIn the buffers drawn into
     * @param packedLightIn       the light
     * @param partialTickIn       the part of the tick passed
     * @param swingProgressIn     how far the hand's swing is (0 to 1)
     * @param equipProgressIn     how far the hand is lowered while its item changes (0 to 1)
     * @param itemStackIn         the item in that hand
     */
    public RenderHandEvent(InteractionHand handIn, PoseStack poseStackIn, MultiBufferSource multiBufferSourceIn, int packedLightIn, float partialTickIn, float swingProgressIn, float equipProgressIn, ItemStack itemStackIn) {
        this.hand = handIn;
        this.poseStack = poseStackIn;
        this.multiBufferSource = multiBufferSourceIn;
        this.packedLight = packedLightIn;
        this.partialTick = partialTickIn;
        this.swingProgress = swingProgressIn;
        this.equipProgress = equipProgressIn;
        this.itemStack = itemStackIn;
    }

    /**
     * The hand.
     */
    public InteractionHand getHand() {
        return hand;
    }

    /**
     * The pose stack.
     */
    public PoseStack getPoseStack() {
        return poseStack;
    }

    /**
     * The buffers drawn into.
     */
    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    /**
     * The light.
     */
    public int getPackedLight() {
        return packedLight;
    }

    /**
     * The part of the tick passed.
     */
    public float getPartialTick() {
        return partialTick;
    }

    /**
     * How far the hand's swing is (0 to 1).
     */
    public float getSwingProgress() {
        return swingProgress;
    }

    /**
     * How far the hand is lowered while its item changes (0 to 1).
     */
    public float getEquipProgress() {
        return equipProgress;
    }

    /**
     * The item in that hand.
     */
    public ItemStack getItemStack() {
        return itemStack;
    }
}
