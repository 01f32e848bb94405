/* Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (not the real class): only the members SpeedsCore calls. Real: the player's own menu over its inventory (no crafting grid). */
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The menu a player has open when no other is: menu slots 0-26 main rows, 27-35 hotbar, 36 off hand. */
public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS: the texture atlas of blocks and items. */
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private final Player owner;

    /** Stand-in only: the inventory menu of the player (container id 0). */
    public InventoryMenu(Inventory inventoryIn, Player ownerIn) {
        super(null, 0);
        this.owner = ownerIn;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(inventoryIn, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(inventoryIn, column, 8 + column * 18, 142));
        }
        this.m_38897_(new Slot(inventoryIn, Inventory.SLOT_OFFHAND, 77, 62));
    }

    /** Main rows go to the hotbar, the hotbar to the main rows, the off hand to either. */
    @Override
    public ItemStack m_7648_(Player playerIn, int slotIdIn) {
        Slot slot = this.f_38839_.get(slotIdIn);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved = slotIdIn < 27 ? this.m_38903_(stack, 27, 36, false)
                : slotIdIn < 36 ? this.m_38903_(stack, 0, 27, false) : this.m_38903_(stack, 0, 36, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(playerIn, stack);
        return before;
    }

    @Override
    public boolean m_6875_(Player playerIn) {
        return playerIn == this.owner;
    }
}
