/* Stand-in for Forge's net.minecraftforge.items.ItemStackHandler (not the real class): only the members SpeedsCore calls. Real slot storage; saved as {Items: [{Slot, ...stack}], Size}. */
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps a fixed-size list of stacks; insertItem and extractItem work out how many items move from
 * the slot limit of 64 and the stack's own maximum, change the list only when not simulating and
 * then call onContentsChanged, while serializeNBT and deserializeNBT write and read the non-empty
 * slots by index.
 */
public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, net.minecraftforge.common.util.INBTSerializable<net.minecraft.nbt.CompoundTag> {
    /** The slots. */
    protected NonNullList<ItemStack> stacks;

    /**
     * A handler of that many empty slots.
     */
    public ItemStackHandler(int sizeIn) {
        stacks = NonNullList.withSize(sizeIn, ItemStack.f_41583_);
    }

    /**
     * Replaces the slots by that many empty ones.
     */
    public void setSize(int sizeIn) {
        stacks = NonNullList.withSize(sizeIn, ItemStack.f_41583_);
    }

    @Override
    public void setStackInSlot(int slotIn, ItemStack stackIn) {
        validateSlotIndex(slotIn);
        stacks.set(slotIn, stackIn);
        onContentsChanged(slotIn);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slotIn) {
        validateSlotIndex(slotIn);
        return stacks.get(slotIn);
    }

    @Override
    public ItemStack insertItem(int slotIn, ItemStack stackIn, boolean simulateIn) {
        if (stackIn.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (!isItemValid(slotIn, stackIn)) {
            return stackIn;
        }
        validateSlotIndex(slotIn);
        ItemStack existing = stacks.get(slotIn);
        int room = Math.min(getSlotLimit(slotIn), stackIn.getMaxStackSize());
        if (!existing.m_41619_()) {
            // Stacks join only when item and tag match; unlike Forge, whose check also compares
            // the stacks' capabilities, this stub ignores capabilities.
            if (existing.m_41720_() != stackIn.m_41720_() || !Objects.equals(existing.m_41783_(), stackIn.m_41783_())) {
                return stackIn;
            }
            room -= existing.m_41613_();
        }
        if (room <= 0) {
            return stackIn;
        }
        int moved = Math.min(room, stackIn.m_41613_());
        if (!simulateIn) {
            if (existing.m_41619_()) {
                stacks.set(slotIn, moved == stackIn.m_41613_() ? stackIn : copyWithCount(stackIn, moved));
            } else {
                existing.setCount(existing.m_41613_() + moved);
            }
            onContentsChanged(slotIn);
        }
        return moved == stackIn.m_41613_() ? ItemStack.f_41583_ : copyWithCount(stackIn, stackIn.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slotIn, int amountIn, boolean simulateIn) {
        if (amountIn == 0) {
            return ItemStack.f_41583_;
        }
        validateSlotIndex(slotIn);
        ItemStack existing = stacks.get(slotIn);
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amountIn, existing.getMaxStackSize());
        if (existing.m_41613_() <= taken) {
            if (!simulateIn) {
                stacks.set(slotIn, ItemStack.f_41583_);
                onContentsChanged(slotIn);
                return existing;
            }
            return existing.m_41777_();
        }
        if (!simulateIn) {
            stacks.set(slotIn, copyWithCount(existing, existing.m_41613_() - taken));
            onContentsChanged(slotIn);
        }
        return copyWithCount(existing, taken);
    }

    /**
     * 64 for every slot.
     */
    public int getSlotLimit(int slotIn) {
        return 64;
    }

    /**
     * Every stack may go into every slot.
     */
    public boolean isItemValid(int slotIn, ItemStack stackIn) {
        return true;
    }

    /**
     * Saves the non-empty slots as {Items: [{Slot: n, ...stack}], Size: slots}.
     */
    @Override
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128405_("Slot", i);
                stacks.get(i).m_41739_(item);
                items.add(item);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    /**
     * Loads what {@link #serializeNBT()} saved: the size (if saved), then each slot.
     */
    @Override
    public void deserializeNBT(CompoundTag nbtIn) {
        setSize(nbtIn.m_128441_("Size") ? nbtIn.m_128451_("Size") : stacks.size());
        ListTag items = nbtIn.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, ItemStack.m_41712_(item));
            }
        }
        onLoad();
    }

    /**
     * Called after loading.
     */
    protected void onLoad() {
    }

    /**
     * Called when a slot's content changed.
     */
    protected void onContentsChanged(int slotIn) {
    }

    /**
     * Fails for a slot outside the handler.
     */
    protected void validateSlotIndex(int slotIn) {
        if (slotIn < 0 || slotIn >= stacks.size()) {
            throw new RuntimeException("Slot " + slotIn + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    private static ItemStack copyWithCount(ItemStack stackIn, int countIn) {
        ItemStack copy = stackIn.m_41777_();
        copy.setCount(countIn);
        return copy;
    }
}
