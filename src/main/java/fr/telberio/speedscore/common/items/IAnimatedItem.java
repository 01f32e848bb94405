/*
 * Contract for items that report an animation frame interval and frame count per stack.
 */
package fr.telberio.speedscore.common.items;

import net.minecraft.world.item.ItemStack;

public interface IAnimatedItem
{
    int getFrameIntervalInTicks(ItemStack itemstackIn);
    int getFrameCount(ItemStack itemstackIn);
}
