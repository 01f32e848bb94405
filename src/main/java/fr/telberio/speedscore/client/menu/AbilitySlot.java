/*
 * Slot that accepts a stack only when its item is an AbilityItem, so any other item is refused
 * wherever these slots are used, such as the ability menus.
 */
package fr.telberio.speedscore.client.menu;

import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AbilitySlot extends Slot
{
    public AbilitySlot(Container pContainer, int pSlot, int pX, int pY)
    {
        super(pContainer, pSlot, pX, pY);
    }

    public boolean m_5857_(ItemStack pStack) //ItemStack est valable dans ce slot
    {
        return pStack.m_41720_() instanceof AbilityItem;
    }
}
