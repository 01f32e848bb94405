package fr.telberio.speedscore.common.containers;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Allows us to display slots in the user's GUI.
 * This class acts as a wrapper of the items stored in this Container.
 */
public class AbilityListContainer implements Container {

    /**
     * The player of this GUI.
     */
    public final Player player;

    /**
     * The interface that has the items this GUI will display.
     */
    public final UserMenuInterface abilityIItemHandlerModifiable;

    /**
     * Constructor.
     *
     * @param playerIn is used to set {@link AbilityListContainer#player}.
     * @param menu     is used to set {@link AbilityListContainer#abilityIItemHandlerModifiable}.
     */
    public AbilityListContainer(Player playerIn, UserMenuInterface menu) {
        // Holds the menu itself, not a snapshot, so every read and write below goes straight to
        // the live capability.
        this.player = playerIn;
        this.abilityIItemHandlerModifiable = menu;
    }

    /**
     * Does nothing: the menu is never cleared.
     */
    @Override
    public void m_6211_() {

    }

    /**
     * @return the number of slots this GUI will display.
     */
    @Override
    public int m_6643_() {
        // The size always follows the handler, so it stays in step with NUMBER_OF_SLOTS-sized
        // menus without being stored here.
        return abilityIItemHandlerModifiable.getSlots();
    }

    /**
     * @return true if the GUI is empty.
     */
    @Override
    public boolean m_7983_() {
        // Empty only when every slot is empty. A handler with zero slots also counts as empty.
        for (int i = 0; i < abilityIItemHandlerModifiable.getSlots(); i++) {
            if (!abilityIItemHandlerModifiable.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param pSlot is the slot to get the item stored in.
     * @return the {@link ItemStack} stored in a slot, or an empty stack if the slot is out of bounds.
     */
    @Override
    public ItemStack m_8020_(int pSlot) {
        // Out-of-range indices return the shared empty stack instead of reaching the handler.
        return pSlot >= 0 && pSlot < abilityIItemHandlerModifiable.getSlots() ? abilityIItemHandlerModifiable.getStackInSlot(pSlot) : ItemStack.f_41583_;
    }

    /**
     * Remove an ability and empties its slot.
     * Nothing is removed if the ability can't be moved.
     *
     * @param pSlot   is the slot to get the item stored in.
     * @param pAmount is the number of items stored in the slot to get.
     * @return the {@link ItemStack} stored in a slot.
     */
    @Override
    public ItemStack m_7407_(int pSlot, int pAmount) {
        // A slot outside the handler's range, or an ability whose data says it can't be moved,
        // gives the empty stack and leaves the slot untouched.
        if (pSlot >= 0 && pSlot < abilityIItemHandlerModifiable.getSlots()) {
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityIItemHandlerModifiable.getStackInSlot(pSlot));
            if (abilityData.canBeMoved())
                return abilityIItemHandlerModifiable.extractItem(pSlot, pAmount, false);
        }
        return ItemStack.f_41583_;
    }

    /**
     * Removes an ability and empties its slot.
     *
     * @param pSlot is the slot to get the item stored in.
     * @return the {@link ItemStack} stored in a slot.
     */
    @Override
    public ItemStack m_8016_(int pSlot) {
        return abilityIItemHandlerModifiable.extractItem(pSlot, 1, false);
    }

    /**
     * Puts an ability in the given slot, if the slot is in bounds.
     *
     * @param pSlot  is the slot in which the {@link ItemStack} will be placed.
     * @param pStack is the {@link ItemStack} to store in the given slot.
     */
    @Override
    public void m_6836_(int pSlot, ItemStack pStack) {
        // Writes outside the handler's range are dropped silently.
        if (pSlot >= 0 && pSlot < this.abilityIItemHandlerModifiable.getSlots()) {
            abilityIItemHandlerModifiable.setStackInSlot(pSlot, pStack);
        }
    }

    /**
     * Left empty: this container keeps no state of its own, and every value is read from the
     * handler.
     */
    @Override
    public void m_6596_() {

    }

    /**
     * @return always true: any player can use this GUI.
     */
    @Override
    public boolean m_6542_(Player pPlayer) {
        return true;
    }
}
