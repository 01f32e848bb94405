/* Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the real class): only the members SpeedsCore calls. Real: 36 main slots (0-8 the hotbar), 4 armour slots (36-39), the off hand (40). */
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's items: container indexes 0-35 main (0-8 hotbar), 36-39 armour (feet to head), 40 off hand. */
public class Inventory implements Container {
    /** Stand-in only: the number of main slots. */
    public static final int MAIN_SIZE = 36;
    /** Stand-in only: the container index of the off hand. */
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] stacks = new ItemStack[41];
    /** player */
    public final Player f_35978_;
    /** Stand-in only (selected): the selected hotbar slot, 0-8. */
    public int selected;

    /** Stand-in only: the inventory of the player. */
    public Inventory(Player playerIn) {
        this.f_35978_ = playerIn;
        Arrays.fill(this.stacks, ItemStack.f_41583_);
    }

    /** Stand-in only: puts the stack on a stack of the same item with room, else in the first empty main slot; false when some is left. */
    public boolean add(ItemStack stackIn) {
        for (int i = 0; i < MAIN_SIZE && !stackIn.m_41619_(); i++) {
            ItemStack present = this.stacks[i];
            if (!present.m_41619_() && ItemStack.isSameItemSameTags(present, stackIn)) {
                int amount = Math.min(stackIn.m_41613_(), Math.min(present.getMaxStackSize(), this.getMaxStackSize()) - present.m_41613_());
                if (amount > 0) {
                    present.grow(amount);
                    stackIn.shrink(amount);
                }
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stackIn.m_41619_(); i++) {
            if (this.stacks[i].m_41619_()) {
                this.stacks[i] = stackIn.split(Math.min(stackIn.getMaxStackSize(), this.getMaxStackSize()));
            }
        }
        return stackIn.m_41619_();
    }

    @Override
    public int m_6643_() {
        return this.stacks.length;
    }

    @Override
    public boolean m_7983_() {
        return Arrays.stream(this.stacks).allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slotIn) {
        return slotIn >= 0 && slotIn < this.stacks.length ? this.stacks[slotIn] : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slotIn, int amountIn) {
        ItemStack present = this.m_8020_(slotIn);
        if (present.m_41619_() || amountIn <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = present.split(amountIn);
        if (present.m_41619_()) {
            this.stacks[slotIn] = ItemStack.f_41583_;
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slotIn) {
        ItemStack present = this.m_8020_(slotIn);
        if (!present.m_41619_()) {
            this.stacks[slotIn] = ItemStack.f_41583_;
        }
        return present;
    }

    @Override
    public void m_6836_(int slotIn, ItemStack stackIn) {
        if (slotIn >= 0 && slotIn < this.stacks.length) {
            this.stacks[slotIn] = stackIn;
        }
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player playerIn) {
        return this.f_35978_.m_6084_() && playerIn == this.f_35978_;
    }

    @Override
    public void m_6211_() {
        Arrays.fill(this.stacks, ItemStack.f_41583_);
    }

    /** Stand-in only: every non-empty stack written into the list, each tagged with its "Slot". */
    public ListTag save(ListTag listIn) {
        for (int i = 0; i < this.stacks.length; i++) {
            if (!this.stacks[i].m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                listIn.add(this.stacks[i].m_41739_(itemTag));
            }
        }
        return listIn;
    }

    /** Stand-in only: the inventory emptied, then refilled from a list written by {@link #save}. */
    public void load(ListTag listIn) {
        this.m_6211_();
        for (Tag entry : listIn) {
            if (entry instanceof CompoundTag itemTag) {
                this.m_6836_(itemTag.m_128451_("Slot"), ItemStack.m_41712_(itemTag));
            }
        }
    }
}
