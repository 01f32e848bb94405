/* Stand-in for Minecraft's net.minecraft.world.inventory.Slot (not the real class): only the members SpeedsCore calls. Real: reads and writes its container. */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a view of one index of a container, drawn at (x, y) on the screen. */
public class Slot {
    private final int slot;
    /** Stand-in only (container): the container the slot shows. */
    public final Container container;
    /** Stand-in only (index): the slot's position in its menu's slot list, set by addSlot. */
    public int index;
    /** Stand-in only (x): the slot's left edge on the screen, relative to the menu's corner. */
    public final int x;
    /** y: the slot's top edge on the screen (moved by reflection by the mod's tabs, so not final). */
    public int f_40221_;

    /** A slot showing index slotIn of the container at (xIn, yIn). */
    public Slot(Container containerIn, int slotIn, int xIn, int yIn) {
        this.container = containerIn;
        this.slot = slotIn;
        this.x = xIn;
        this.f_40221_ = yIn;
    }

    /** getItem: the container's stack at this slot's index. */
    public ItemStack m_7993_() {
        return this.container.m_8020_(this.slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !this.m_7993_().m_41619_();
    }

    /** set: puts the stack into the container and marks it changed. */
    public void m_5852_(ItemStack stackIn) {
        this.container.m_6836_(this.slot, stackIn);
        this.m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        this.container.m_6596_();
    }

    /** mayPlace: any stack may go in a plain slot. */
    public boolean m_5857_(ItemStack stackIn) {
        return true;
    }

    /** onTake: the player took the stack out. */
    public void m_142406_(Player playerIn, ItemStack stackIn) {
        this.m_6654_();
    }

    /** Stand-in only (Forge's getSlotIndex): the index in the container. */
    public int getSlotIndex() {
        return this.slot;
    }

    /** Stand-in only: whether the player may take the slot's stack. */
    public boolean mayPickup(Player playerIn) {
        return true;
    }

    /** Stand-in only: the most items the slot holds. */
    public int getMaxStackSize() {
        return this.container.getMaxStackSize();
    }

    /** Stand-in only: the most items of that stack the slot holds. */
    public int getMaxStackSize(ItemStack stackIn) {
        return Math.min(this.getMaxStackSize(), stackIn.getMaxStackSize());
    }

    /** Stand-in only: takes up to amountIn items out of the container. */
    public ItemStack remove(int amountIn) {
        return this.container.m_7407_(this.slot, amountIn);
    }

    /**
     * Stand-in only: moves up to countIn items of the stack into this slot (when it may take them and is empty or
     * holds the same item) and returns what is left of the stack.
     */
    public ItemStack safeInsert(ItemStack stackIn, int countIn) {
        if (!stackIn.m_41619_() && this.m_5857_(stackIn)) {
            ItemStack current = this.m_7993_();
            int moved = Math.min(Math.min(countIn, stackIn.m_41613_()), this.getMaxStackSize(stackIn) - current.m_41613_());
            if (current.m_41619_()) {
                this.m_5852_(stackIn.split(moved));
            } else if (moved > 0 && ItemStack.isSameItemSameTags(current, stackIn)) {
                stackIn.shrink(moved);
                current.grow(moved);
                this.m_5852_(current);
            }
        }
        return stackIn;
    }

    /**
     * Stand-in only: takes min(countIn, limitIn) items out for the player (none when the player may not pick them
     * up), calls onTake and returns them.
     */
    public ItemStack safeTake(int countIn, int limitIn, Player playerIn) {
        if (!this.mayPickup(playerIn) || !this.m_6657_()) {
            return ItemStack.f_41583_;
        }
        // Real Minecraft also refuses a partial take when the player may not modify the slot, and
        // resets an emptied slot; this stub does neither.
        ItemStack taken = this.remove(Math.min(countIn, limitIn));
        if (!taken.m_41619_()) {
            this.m_142406_(playerIn, taken);
        }
        return taken;
    }
}
