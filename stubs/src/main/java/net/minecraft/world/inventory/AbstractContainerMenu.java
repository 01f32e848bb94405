/* Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (not the real class): only the members SpeedsCore calls. Real: slots, the carried stack, clicks (pick up, quick move, swap, clone, throw, pick up all) and stack moving. */
package net.minecraft.world.inventory;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** An open menu: a list of slots over containers and the stack the mouse carries. */
public abstract class AbstractContainerMenu {
    /** Stand-in only: the slot id of a click outside the menu. */
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** Stand-in only (containerId): the id the server and client use for this menu. */
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    /** A menu of that type (null for the player's own inventory menu) with that container id. */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuTypeIn, int containerIdIn) {
        this.menuType = menuTypeIn;
        this.containerId = containerIdIn;
    }

    /** Stand-in only: the type of the menu; fails for the inventory menu, which has none. */
    public MenuType<?> getType() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    /** addSlot: appends the slot and gives it its index in the menu. */
    protected Slot m_38897_(Slot slotIn) {
        slotIn.index = this.f_38839_.size();
        this.f_38839_.add(slotIn);
        return slotIn;
    }

    /** getSlot */
    public Slot m_38853_(int slotIdIn) {
        return this.f_38839_.get(slotIdIn);
    }

    /** quickMoveStack: a shift click on the slot; returns the stack moved, or EMPTY when nothing more moves. */
    public abstract ItemStack m_7648_(Player playerIn, int slotIdIn);

    /** stillValid: whether the player may keep the menu open. */
    public abstract boolean m_6875_(Player playerIn);

    /** canTakeItemForPickAll: whether a double click gathering stacks may take from the slot. */
    public boolean m_5882_(ItemStack stackIn, Slot slotIn) {
        return true;
    }

    /** Stand-in only: the stack the mouse carries. */
    public ItemStack getCarried() {
        return this.carried;
    }

    /** findSlot: the menu index of the slot showing that index of the container. */
    public OptionalInt m_182417_(Container containerIn, int slotIndexIn) {
        for (int i = 0; i < this.f_38839_.size(); i++) {
            Slot slot = this.f_38839_.get(i);
            if (slot.container == containerIn && slot.getSlotIndex() == slotIndexIn) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }

    /**
     * moveItemStackTo: moves the stack into the slots [startIn, endIn) (backwards when reverseIn): first onto
     * stacks of the same item, then into the first empty slot that takes it. True when anything moved.
     */
    protected boolean m_38903_(ItemStack stackIn, int startIn, int endIn, boolean reverseIn) {
        boolean moved = false;
        if (stackIn.isStackable()) {
            for (int n = 0; n < endIn - startIn && !stackIn.m_41619_(); n++) {
                Slot slot = this.f_38839_.get(reverseIn ? endIn - 1 - n : startIn + n);
                ItemStack present = slot.m_7993_();
                if (!present.m_41619_() && ItemStack.isSameItemSameTags(stackIn, present)) {
                    int room = slot.getMaxStackSize(present) - present.m_41613_();
                    if (room > 0) {
                        int amount = Math.min(room, stackIn.m_41613_());
                        stackIn.shrink(amount);
                        present.grow(amount);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stackIn.m_41619_()) {
            for (int n = 0; n < endIn - startIn; n++) {
                Slot slot = this.f_38839_.get(reverseIn ? endIn - 1 - n : startIn + n);
                if (!slot.m_6657_() && slot.m_5857_(stackIn)) {
                    slot.m_5852_(stackIn.split(slot.getMaxStackSize(stackIn)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * clicked: a click on slot slotIdIn (-999 outside the menu) with mouse button or hotbar key buttonIn.
     * PICKUP picks up (right button: half), puts down (right button: one), merges or swaps with the carried stack (when the slot's container gives its stack up);
     * QUICK_MOVE repeats quickMoveStack while the slot keeps the same item; SWAP exchanges with hotbar slot
     * buttonIn (40: off hand); CLONE copies a full stack for an instabuild player; THROW throws one (button 1:
     * all), and as the stand-in world has no item entities the thrown items are gone; PICKUP_ALL gathers the
     * carried item from slots that allow it; QUICK_CRAFT (dragging) does nothing here.
     */
    public void m_150399_(int slotIdIn, int buttonIn, ClickType clickTypeIn, Player playerIn) {
        switch (clickTypeIn) {
            case PICKUP, QUICK_MOVE -> {
                if (buttonIn != 0 && buttonIn != 1) {
                    return;
                }
                if (slotIdIn == SLOT_CLICKED_OUTSIDE) {
                    if (!this.carried.m_41619_()) {
                        if (buttonIn == 0) {
                            this.carried = ItemStack.f_41583_;
                        } else {
                            this.carried.shrink(1);
                        }
                    }
                } else if (slotIdIn >= 0 && clickTypeIn == ClickType.QUICK_MOVE) {
                    this.quickMove(slotIdIn, playerIn);
                } else if (slotIdIn >= 0) {
                    this.pickup(this.f_38839_.get(slotIdIn), buttonIn, playerIn);
                }
            }
            case SWAP -> {
                if (slotIdIn >= 0) {
                    this.swap(this.f_38839_.get(slotIdIn), buttonIn, playerIn);
                }
            }
            case CLONE -> {
                if (slotIdIn >= 0 && playerIn.m_150110_().instabuild && this.carried.m_41619_()) {
                    Slot slot = this.f_38839_.get(slotIdIn);
                    if (slot.m_6657_()) {
                        this.carried = slot.m_7993_().copyWithCount(slot.m_7993_().getMaxStackSize());
                    }
                }
            }
            case THROW -> {
                if (slotIdIn >= 0 && this.carried.m_41619_()) {
                    Slot slot = this.f_38839_.get(slotIdIn);
                    slot.safeTake(buttonIn == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, playerIn);
                }
            }
            case PICKUP_ALL -> {
                if (slotIdIn >= 0) {
                    this.pickupAll(this.f_38839_.get(slotIdIn), playerIn);
                }
            }
            default -> {
            }
        }
    }

    private void quickMove(int slotIdIn, Player playerIn) {
        Slot slot = this.f_38839_.get(slotIdIn);
        if (!slot.mayPickup(playerIn)) {
            return;
        }
        ItemStack moved = this.m_7648_(playerIn, slotIdIn);
        while (!moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved)) {
            moved = this.m_7648_(playerIn, slotIdIn);
        }
    }

    private void pickup(Slot slotIn, int buttonIn, Player playerIn) {
        ItemStack present = slotIn.m_7993_();
        if (present.m_41619_()) {
            if (!this.carried.m_41619_()) {
                this.carried = slotIn.safeInsert(this.carried, buttonIn == 0 ? this.carried.m_41613_() : 1);
            }
        } else if (slotIn.mayPickup(playerIn)) {
            if (this.carried.m_41619_()) {
                int amount = buttonIn == 0 ? present.m_41613_() : (present.m_41613_() + 1) / 2;
                this.carried = slotIn.safeTake(amount, Integer.MAX_VALUE, playerIn);
            } else if (slotIn.m_5857_(this.carried)) {
                if (ItemStack.isSameItemSameTags(present, this.carried)) {
                    this.carried = slotIn.safeInsert(this.carried, buttonIn == 0 ? this.carried.m_41613_() : 1);
                } else if (this.carried.m_41613_() <= slotIn.getMaxStackSize(this.carried)) {
                    ItemStack taken = slotIn.remove(present.m_41613_());
                    if (!taken.m_41619_()) {
                        slotIn.m_5852_(this.carried);
                        this.carried = taken;
                    }
                }
            } else if (ItemStack.isSameItemSameTags(present, this.carried)) {
                ItemStack taken = slotIn.safeTake(present.m_41613_(), this.carried.getMaxStackSize() - this.carried.m_41613_(), playerIn);
                this.carried.grow(taken.m_41613_());
            }
        }
        slotIn.m_6654_();
    }

    private void swap(Slot slotIn, int buttonIn, Player playerIn) {
        Inventory inventory = playerIn.getInventory();
        ItemStack held = inventory.m_8020_(buttonIn);
        ItemStack present = slotIn.m_7993_();
        if (held.m_41619_() && present.m_41619_()) {
            return;
        }
        if (held.m_41619_()) {
            if (slotIn.mayPickup(playerIn)) {
                ItemStack taken = slotIn.remove(present.m_41613_());
                inventory.m_6836_(buttonIn, taken);
                slotIn.m_142406_(playerIn, taken);
            }
        } else if (present.m_41619_()) {
            if (slotIn.m_5857_(held)) {
                slotIn.m_5852_(held.split(slotIn.getMaxStackSize(held)));
                inventory.m_6836_(buttonIn, held.m_41619_() ? ItemStack.f_41583_ : held);
            }
        } else if (slotIn.mayPickup(playerIn) && slotIn.m_5857_(held) && held.m_41613_() <= slotIn.getMaxStackSize(held)) {
            ItemStack taken = slotIn.remove(present.m_41613_());
            slotIn.m_5852_(held);
            inventory.m_6836_(buttonIn, taken);
            slotIn.m_142406_(playerIn, taken);
        }
    }

    private void pickupAll(Slot clickedIn, Player playerIn) {
        if (this.carried.m_41619_() || clickedIn.m_6657_() && clickedIn.mayPickup(playerIn)) {
            return;
        }
        for (Slot slot : this.f_38839_) {
            int room = this.carried.getMaxStackSize() - this.carried.m_41613_();
            if (room <= 0) {
                break;
            }
            if (slot.m_6657_() && ItemStack.isSameItemSameTags(slot.m_7993_(), this.carried) && slot.mayPickup(playerIn)
                    && this.m_5882_(this.carried, slot)) {
                this.carried.grow(slot.safeTake(slot.m_7993_().m_41613_(), room, playerIn).m_41613_());
            }
        }
    }

    /** Stand-in only: the menu is closed; the carried stack goes back into the player's inventory if it fits. */
    public void removed(Player playerIn) {
        if (!this.carried.m_41619_()) {
            playerIn.getInventory().add(this.carried);
            this.carried = ItemStack.f_41583_;
        }
    }
}
