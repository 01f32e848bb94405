package fr.telberio.speedscore.client.menu;

import fr.telberio.speedscore.client.registries.MenuTypesRegistry;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.containers.AbilityListContainer;
import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu over AbilityListContainer. Slots are added in a fixed order, so menu slot numbers are: 0-8
 * main bar, 9-17 secondary bar, 18 information slot, 19-58 ability list. Shift-click and slot
 * lookups depend on this order.
 */
public class AbilityListMenu extends AbstractContainerMenu
{
    public final AbilityListContainer abilityListContainer;
    private int abilityRowsOffset;

    public AbilityListMenu(int pContainerId, Inventory pPlayerInventory)
    {
        super(MenuTypesRegistry.abilityListMenu.get(), pContainerId);
        // The container gets null when the player has no user menu capability.
        abilityListContainer = new AbilityListContainer(pPlayerInventory.f_35978_, pPlayerInventory.f_35978_.getCapability(UserMenuProvider.USER_MENU).orElse(null));
        abilityRowsOffset = 0;

        //barre d'ability principale
        for(int i = 0; i < 9; i++)
        {
            this.m_38897_(new AbilitySlot(abilityListContainer, i, 8 + 18 * i, 160));
        }

        //barre d'ability secondaire
        for(int i = 9; i < 18; i++)
        {
            this.m_38897_(new AbilitySlot(abilityListContainer, i, 8 + 18 * (i - 9), 138));
        }

        //slot a ability
        this.m_38897_(new AbilitySlot(abilityListContainer, UserMenuInterface.ABILITY_INFORMATION_SLOT, 22, 90));

        //liste d'ability (5 rangée de 8) (mais seules 3 peuvent être affichées à la fois)
        for(int i = 0; i < 40; i++)
        {
            int row = i / 8;
            int column = i % 8;
            // This equals i + ABILITY_INV_SLOT_START, since row * 8 + column is always i.
            int index = row * 8 + column + UserMenuInterface.ABILITY_INV_SLOT_START;
            // Rows 3 and 4 are parked 5000 px above their place so only three rows are ever on
            // screen. Example: i = 25 gives row 3, column 1, y = 18 + 54 - 5000 = -4928.
            int yOffset = row >= 3 ? -5000 : 0; //on fait disparaitre les deux dernieres rangées hors du screen
            this.m_38897_(new AbilitySlot(abilityListContainer, index, 8 + 18 * column, 18 + 18 * row + yOffset));
        }
    }

    /**
     * Clamps the scroll to 0..2 (5 rows minus 3 visible). Out-of-range input is clamped, not
     * rejected.
     */
    public void setAbilityRowsOffset(int rowsOffsetIn)
    {
        this.abilityRowsOffset = rowsOffsetIn;

        if(this.abilityRowsOffset > 2)
        {
            this.abilityRowsOffset = 2; //2 car 5 lignes totales - 3 lignes affichables
        }

        else if (this.abilityRowsOffset < 0)
        {
            this.abilityRowsOffset = 0;
        }
    }

    public int getAbilityRowsOffset()
    {
        return this.abilityRowsOffset;
    }

    /**
     *   NE PAS MODIFIER CETTE FONCTION SANS REPRENDRE LES NUMEROS DE SLOT !
     *   s'il il y a une erreur ici, il y aura une erreur au binding contenu
     */

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex)
    {
        ItemStack movedItemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);

        if (slot != null && slot.m_6657_())
        {
            int abilityIndex = slot.getSlotIndex();
            ItemStack slotItemStack = slot.m_7993_();

            // Movability is read from the item handler at the container index, not from the menu
            // slot's stack.
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityListContainer.abilityIItemHandlerModifiable.getStackInSlot(abilityIndex));

            //TODO : ajouter un message dans une bulle pour les abilities non movables (ou grisées ?)
            if(abilityData.canBeMoved())
            {
                movedItemStack = slotItemStack.m_41777_();

                //Si on évite de bouger des abilities n'ayant aucune raison de bouger

                if(abilityIndex >= UserMenuInterface.ABILITY_BARS_SLOT_START && abilityIndex <= UserMenuInterface.ABILITY_BARS_SLOT_END || abilityIndex == UserMenuInterface.ABILITY_INFORMATION_SLOT) //si on est dans la hotbar primaire ou secondaire
                {
                    //on peut déplacer la premiere ability de la future rangée actuelle (liste d'abilités) ou le custo
                    int abilityListStartIndex = this.m_182417_(this.abilityListContainer, UserMenuInterface.ABILITY_INV_SLOT_START + 8 * this.abilityRowsOffset).orElse(-1);
                    int abilityListEndIndex = this.m_182417_(this.abilityListContainer, UserMenuInterface.ABILITY_INV_SLOT_END).orElse(-1);

                    // The end bound is exclusive, hence + 1. If either index lookup gives -1, no
                    // move is tried and the unchanged count below returns empty.
                    if(abilityListStartIndex != -1 && abilityListEndIndex != -1 && !this.m_38903_(slotItemStack, abilityListStartIndex, abilityListEndIndex + 1, false))
                    {
                        return ItemStack.f_41583_;
                    }
                }

                else if(abilityIndex >= UserMenuInterface.ABILITY_INV_SLOT_START && abilityIndex <= UserMenuInterface.ABILITY_INV_SLOT_END) //si on est dans la liste des abilities
                {
                    //on peut déplacer la premiere ability de la bare d'ability ou le custo
                    int abilityBarStartIndex = this.m_182417_(this.abilityListContainer, UserMenuInterface.ABILITY_BARS_SLOT_START).orElse(-1);
                    int abilityBarEndIndex = this.m_182417_(this.abilityListContainer, UserMenuInterface.ABILITY_BARS_SLOT_END).orElse(-1);
                    int abilityCustomizerIndex = this.m_182417_(this.abilityListContainer, UserMenuInterface.ABILITY_INFORMATION_SLOT).orElse(-1);

                    // The bars are tried first. The information slot is only tried when the bars
                    // take nothing, because && short-circuits.
                    if(abilityBarStartIndex != -1 && abilityBarEndIndex != -1 && abilityCustomizerIndex != -1 && !this.m_38903_(slotItemStack, abilityBarStartIndex, abilityBarEndIndex + 1, false) &&
                            !this.m_38903_(slotItemStack, abilityCustomizerIndex, abilityCustomizerIndex + 1, false))
                    {
                        return ItemStack.f_41583_;
                    }
                }

                // A fully moved stack leaves an empty slot, which is cleared explicitly. A partly
                // moved stack only marks the slot changed.
                if(slotItemStack.m_41619_())
                {
                    slot.m_5852_(ItemStack.f_41583_);
                }

                else
                {
                    slot.m_6654_();
                }

                // An unchanged count means nothing moved. Returning empty stops the shift-click
                // from being retried.
                if (slotItemStack.m_41613_() == movedItemStack.m_41613_())
                {
                    return ItemStack.f_41583_;
                }

                slot.m_142406_(pPlayer, slotItemStack);
            }
        }

        return movedItemStack;
    }

    @Override
    public boolean m_6875_(Player pPlayer)
    {
        // The menu stays valid whatever the player's state or position.
        return true;
    }

    public boolean m_5882_(ItemStack pStack, Slot pSlot)
    {
        // Refuses every stack for every slot of this menu.
        return false;
    }

    @Override
    public void m_150399_(int slotIdIn, int buttonIn, ClickType clickTypeIn, Player playerIn) //empêcher de swap les slots
    {
        // Number-key swaps with the hotbar are dropped entirely. All other click types go through
        // normally.
        if(clickTypeIn != ClickType.SWAP) //SWAP = échanger un item avec une hotbar
        {
            super.m_150399_(slotIdIn, buttonIn, clickTypeIn, playerIn);
        }
    }
}
