/* Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemPropertyFunction (not the real class): a value of an item stack that its model overrides select by. */
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction {
    /** Stand-in only (the game's call): the value for a stack held by an entity in a level (both may be null), with a seed. */
    float call(ItemStack stackIn, ClientLevel levelIn, LivingEntity entityIn, int seedIn);
}
