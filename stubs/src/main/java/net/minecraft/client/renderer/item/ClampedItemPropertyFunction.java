/* Stand-in for Minecraft's net.minecraft.client.renderer.item.ClampedItemPropertyFunction (not the real class): a property whose value is clamped to 0..1 when the model reads it. */
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    /** Stand-in only (the game's unclampedCall): the raw value for a stack held by an entity in a level (both may be null), with a seed. */
    float unclampedCall(ItemStack stackIn, ClientLevel levelIn, LivingEntity entityIn, int seedIn);
}
