/* Stand-in for Minecraft's net.minecraft.world.Container (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots that menus show through their slots. */
public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int slotIn);

    /** removeItem: takes up to amountIn items out of the slot. */
    ItemStack m_7407_(int slotIn, int amountIn);

    /** removeItemNoUpdate: empties the slot and returns what it held. */
    ItemStack m_8016_(int slotIn);

    /** setItem */
    void m_6836_(int slotIn, ItemStack stackIn);

    /** setChanged */
    void m_6596_();

    /** stillValid: whether the player may still use it. */
    boolean m_6542_(Player playerIn);

    /** clearContent */
    void m_6211_();

    /** Stand-in only: the most items one slot of this container holds. */
    default int getMaxStackSize() {
        return 64;
    }
}
