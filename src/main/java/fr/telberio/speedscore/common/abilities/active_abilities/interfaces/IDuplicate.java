package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 *
 * Describes an active ability that has the ability to be duplicated.<br>
 * The additionalData of a duplicated ability is a record of the parent ability + an integer to identify it as a duplicate.<br>
 * A duplicated ability is also called child ability, or "child" for short
 *
 */
public interface IDuplicate
{
    /**
     * Returns the max number of possible duplicates of this ability for a specific user
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default int getMaxDuplicates(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Zero is read by createDuplicate as "no limit", so an ability that does not override this
        // can be duplicated any number of times.
        return 0;
    }

    /**
     * Returns if this instance of the ability is a duplicate
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default boolean isDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Only children carry a duplicateIndex. saveDuplicate gives it to the copy, never to the
        // parent, so a parent always answers false here.
        return abilityDataIn.getAdditionalData().m_128441_("duplicateIndex");
    }

    /**
     * Immediately stops all other duplicates instances of this ability for a specific user, including the ability itself, except the one that has called this method.<br>
     * It is not recommended to include this method in a cancel method of an ability, since it will trigger the stopping of all siblings abilities which did not receive any cancel method.<br>
     * <br>
     * Siblings ability = An ability that has the same parent ability as the ability will, including itself.<br>
     * Parent Ability = The "original" ability and modele for its child abilities (aka parent/child or duplicate/duplicated)<br>
     * Child ability = a duplicated ability and instanced based off the modele of the parent ability<br>
     * The immune ability = the origin ability, or child, which is not affected by this change
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default void stopOtherInstances(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Without the user menu capability there is nothing to scan, and the call does nothing.
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null)
        {
            //we use this -1 value so we can know this ability is a parent
            int immuneDuplicateIndex = abilityDataIn.getAdditionalData().m_128441_("duplicateIndex")?abilityDataIn.getAdditionalData().m_128451_("duplicateIndex"):-1;
            //we go through all the active abilities of the user
            Iterator<Integer> activeAbilitiesIterator = userMenu.getActiveAbilities().iterator();
            while(activeAbilitiesIterator.hasNext())
            {
                ItemStack activeAbilityStack = userMenu.getStackInSlot(activeAbilitiesIterator.next());
                // Only stacks of the same ability item are considered. Other abilities in the
                // active list are never stopped by this.
                if(activeAbilityStack.m_41720_()== abilityDataIn.getAbilityItem()) //all abilities validated are instances of the same class
                {
                    boolean shouldStop = false;
                    AbilityItem.AbilityData activeAbilityData = AbilityItem.AbilityData.getAbilityData(activeAbilityStack);
                    if(activeAbilityData.getAdditionalData().m_128441_("duplicateIndex")) //the ability we are currently checking is a duplicate
                    {
                        //it is stopped unless it shares its index with the immune ability
                        int activeDuplicateIndex = activeAbilityData.getAdditionalData().m_128451_("duplicateIndex");
                        // Children are numbered from 1 by saveDuplicate, so they never equal the
                        // -1 used for a parent. For example, with immune index 2, children 1 and 3
                        // and the parent are stopped, and child 2 keeps running. With a parent as
                        // the immune ability, every child is stopped and the parent keeps running.
                        if(activeDuplicateIndex != immuneDuplicateIndex)
                        {
                            shouldStop = true;
                        }
                    }
                    else //the ability we are currently checking is an origin
                    {
                        //it is only stopped if the immune ability is a duplicate
                        if(immuneDuplicateIndex != -1)
                        {
                            shouldStop = true;
                        }
                    }
                    //will only be saved if the check succeeded
                    if(shouldStop) //we decide to stop the current ability if need be
                    {
                        //if this ability is an instance of multi activation, we assign its forced stop value for stopping reason
                        if(this instanceof IMultiActivation)
                        {
                            // The forced-stop reason is only set when this ability implements
                            // IMultiActivation. Other abilities only get the STOPPING state.
                            activeAbilityData.setStoppingReason(IMultiActivation.FORCED_STOP);
                        }
                        activeAbilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.STOPPING);
                        // The stopping reason and state are written back onto the slot's stack
                        // here, after both have been set on the data.
                        AbilityItem.AbilityData.writeAbilityData(activeAbilityStack, activeAbilityData);
                    }
                }
            }
        }
    }

    /**
     * Returns the current count of existing duplicates
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default int getDuplicateCount(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null)
        {
            // Implementers must also extend AbstractActiveAbility, or this cast throws. The
            // registry name is the key under which the saved index list is stored.
            String registryName = ((AbstractActiveAbility) this).getRegistryName().toString();
            // A missing entry gives an empty tag, so the count falls back to zero rather than
            // failing.
            CompoundTag abilityDataTag = userMenu.getServerToClientData().m_128441_(registryName) ? userMenu.getServerToClientData().m_128469_(registryName) : new CompoundTag();
            List<Integer> duplicatesIndexList = abilityDataTag.m_128441_("duplicates") ? NbtHelper.readIntegerList(abilityDataTag.m_128469_("duplicates")) : NonNullList.m_122779_();
            // This counts the saved indices, not the slots. Indices whose stacks are gone still
            // count until clearDuplicate drops them, which is why createDuplicate clears first.
            return duplicatesIndexList.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Adds a duplicated instance of the current ability if the max duplicates value isn't exceeded
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default void createDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        //we first clear values that are not duplicates
        clearDuplicate(userIn, abilityDataIn);

        //we will then check is the current number is valid for adding another duplicate
        int currentDuplicateCount = getDuplicateCount(userIn, abilityDataIn);

        // A maximum of zero means unlimited. Otherwise, with a maximum of 3 and 3 saved children,
        // no copy is made.
        int maxDuplicates = getMaxDuplicates(userIn, abilityDataIn);
        if(maxDuplicates == 0 || currentDuplicateCount < maxDuplicates)
        {
            //we get the capability
            UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if(userMenu != null)
            {
                // The copy starts from the parent's data with both timers at zero and no state, so
                // it does not inherit a cooldown or a running cast.
                ItemStack duplicateStack = abilityDataIn.getAbilityItem().m_7968_();
                AbilityItem.AbilityData duplicateAbilityData = new AbilityItem.AbilityData(abilityDataIn);
                duplicateAbilityData.setCastingTimer(0);
                duplicateAbilityData.setCooldownTimer(0);
                duplicateAbilityData.setAbilityState(AbilityItem.AbilityData.AbilityState.NO_STATE);
                //duplicate instance is saved if the operation was successful
                if(saveDuplicate(userIn, abilityDataIn, duplicateAbilityData))
                {
                    //and now we write the data and add it at the end
                    AbilityItem.AbilityData.writeAbilityData(duplicateStack, duplicateAbilityData);
                    // saveDuplicate has already put the new duplicateIndex into the copy's data,
                    // so the inserted stack carries it. If saving fails, nothing is inserted and
                    // no index is recorded.
                    userMenu.insertAbility(duplicateStack, false);
                }
            }
        }
    }

    /**
     * Removes the appropriate duplicated instance of the current ability
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default void destroyDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // A parent has no duplicateIndex, so calling this on a parent removes the oldest child
        // instead of a specific one.
        if(abilityDataIn.getAdditionalData().m_128441_("duplicateIndex")) //we make check. parent ability doesn't own index in data
        {
            //we get the capability
            UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if(userMenu != null)
            {
                String registryName = ((AbstractActiveAbility) this).getRegistryName().toString();
                CompoundTag abilityDataTag = userMenu.getServerToClientData().m_128441_(registryName) ? userMenu.getServerToClientData().m_128469_(registryName) : new CompoundTag();
                List<Integer> duplicatesIndexList = abilityDataTag.m_128441_("duplicates") ? NbtHelper.readIntegerList(abilityDataTag.m_128469_("duplicates")) : NonNullList.m_122779_();

                // Declared as Integer so that the remove call below removes by value. An int would
                // remove by list position instead.
                Integer duplicateIndex = abilityDataIn.getAdditionalData().m_128451_("duplicateIndex");

                //we remove the given index from the list first
                duplicatesIndexList.remove(duplicateIndex);

                //then we go through the slots, looking for the ability that shares the index
                for (int i = UserMenuInterface.ABILITY_BARS_SLOT_END + 1; i <= UserMenuInterface.ABILITY_INV_SLOT_END; i++)
                {
                    // The slot is skipped before its ability data is read, so empty slots and
                    // other ability items are never parsed.
                    if(!userMenu.hasAbility(i) || userMenu.getStackInSlot(i).m_41720_() != abilityDataIn.getAbilityItem()) //empty slots hold no ability data, other abilities hold other duplicates
                        continue;
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(userMenu.getStackInSlot(i));
                    if(abilityData.getAdditionalData().m_128441_("duplicateIndex"))
                    {
                        int slotDuplicateIndex = abilityData.getAdditionalData().m_128451_("duplicateIndex");
                        // The comparison unboxes the Integer, so it compares values rather than
                        // references.
                        if(slotDuplicateIndex == duplicateIndex)
                        {
                            //we found the right duplicate to remove
                            userMenu.extractItem(i, 1, false); //not simulating
                            // Only the first stack holding this index is extracted, one item from
                            // that slot.
                            break;
                        }
                    }
                }

                //both the tag and save data are then refreshed
                abilityDataTag.m_128365_("duplicates", NbtHelper.writeIntegerList(duplicatesIndexList));
                // The edited tag is put back under the same registry name, so the next reader sees
                // the list without the removed index.
                userMenu.getServerToClientData().m_128365_(registryName, abilityDataTag);
                userMenu.addServerSynchronizationFlag(4);
            }
        }
        else //we are trying to destroy the oldest duplicate
        {
            // The parent path never touches a specific index and always defers to the oldest-child
            // rule.
            destroyOldestDuplicate(userIn, abilityDataIn);
        }
    }

    /**
     * Removes the oldest duplicated instance of the current ability
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default void destroyOldestDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        //we get the capability
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null)
        {
            String registryName = ((AbstractActiveAbility) this).getRegistryName().toString();
            CompoundTag abilityDataTag = userMenu.getServerToClientData().m_128441_(registryName) ? userMenu.getServerToClientData().m_128469_(registryName) : new CompoundTag();
            List<Integer> duplicatesIndexList = abilityDataTag.m_128441_("duplicates") ? NbtHelper.readIntegerList(abilityDataTag.m_128469_("duplicates")) : NonNullList.m_122779_();

            // With no saved children, nothing is removed and the stored list is left as it was.
            if(!duplicatesIndexList.isEmpty())
            {
                //we make a list of the other abilities in the ability slot with the same classes as the one in parameters
                List<Integer> abilityInstancesInAbilityList = NonNullList.m_122779_();

                // All matching stacks in the ability inventory are collected, parent included. The
                // parent is filtered out below by its missing index.
                for (int i = UserMenuInterface.ABILITY_INV_SLOT_START; i <= UserMenuInterface.ABILITY_INV_SLOT_END; i++)
                {
                    if (userMenu.hasAbility(i) && userMenu.getStackInSlot(i).m_41720_() == abilityDataIn.getAbilityItem())
                    {
                        abilityInstancesInAbilityList.add(i);
                    }
                }
                // When no slot holds this item, the saved list is written back unchanged.
                if(!abilityInstancesInAbilityList.isEmpty())
                {
                    //we start from the highest saved index and look for the smallest one present in the slots
                    int smallestDuplicateIndex = Collections.max(duplicatesIndexList);

                    int abilityToRemoveIndex = -1;
                    for (int i = 0; i < abilityInstancesInAbilityList.size(); i++)
                    {
                        int index = abilityInstancesInAbilityList.get(i);

                        AbilityItem.AbilityData iAbilityData = AbilityItem.AbilityData.getAbilityData(userMenu.getStackInSlot(index));
                        int iDuplicateIndex = iAbilityData.getAdditionalData().m_128441_("duplicateIndex")?
                                iAbilityData.getAdditionalData().m_128451_("duplicateIndex") : Integer.MAX_VALUE; //we substitute value to something that won't be saved

                        // With "<=", ties go to the later slot. For example, with saved [3, 5, 6]
                        // and slots holding the parent, 5 and 3, child 3 is chosen.
                        if (iDuplicateIndex <= smallestDuplicateIndex)
                        {
                            smallestDuplicateIndex = iDuplicateIndex;
                            abilityToRemoveIndex = index;
                        }
                    }
                    // -1 means no child in the slots qualified. In that case neither the list nor
                    // the slots change.
                    if (abilityToRemoveIndex != -1)
                    {
                        // The cast selects removal by value. Without it, the int would be taken as
                        // a list position.
                        duplicatesIndexList.remove((Integer) smallestDuplicateIndex);
                        userMenu.extractItem(abilityToRemoveIndex, 1, false); //not simulating
                    }
                }
                //both the tag and save data are then refreshed
                abilityDataTag.m_128365_("duplicates", NbtHelper.writeIntegerList(duplicatesIndexList));
                userMenu.getServerToClientData().m_128365_(registryName, abilityDataTag);
                userMenu.addServerSynchronizationFlag(4);
            }
        }
    }

    /**
     * Will save the duplicate index in itself and returns if the operation was successful.
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default boolean saveDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, AbilityItem.AbilityData duplicateAbilityDataIn)
    {
        //we get the capability
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null)
        {
            String registryName = ((AbstractActiveAbility) this).getRegistryName().toString();
            CompoundTag abilityDataTag = userMenu.getServerToClientData().m_128441_(registryName) ? userMenu.getServerToClientData().m_128469_(registryName) : new CompoundTag();
            List<Integer> duplicatesIndexList = abilityDataTag.m_128441_("duplicates") ? NbtHelper.readIntegerList(abilityDataTag.m_128469_("duplicates")) : NonNullList.m_122779_();

            //the next index follows the last saved one, starting at 1 when there is none
            int index = duplicatesIndexList.isEmpty() ? (0 + 1) : (duplicatesIndexList.get(duplicatesIndexList.size() - 1) + 1);

            // The new index is the last saved one plus one. For example, with [2, 5] saved, the
            // copy gets 6, and an empty list gives 1. Because values are appended in this way, the
            // list stays ascending.
            duplicatesIndexList.add(index);
            // This index is what stopOtherInstances, destroyDuplicate and clearDuplicate use to
            // tell siblings apart.
            duplicateAbilityDataIn.getAdditionalData().m_128405_("duplicateIndex", index);

            abilityDataTag.m_128365_("duplicates", NbtHelper.writeIntegerList(duplicatesIndexList));
            userMenu.getServerToClientData().m_128365_(registryName, abilityDataTag);
            userMenu.addServerSynchronizationFlag(4);
            return true;
        }
        // Without the capability, nothing is saved, and createDuplicate then inserts no stack.
        return false;
    }

    /**
     * Removes all duplicated indices of the current parent ability that don't match any of the existing duplicates in the appropriate slots
     * <ul>
     * <li>userIn :                    The entity that will eventually use the ability and own its duplicates</li>
     * <li>abilityDataIn :             The AbilityData Instance associated with this data</li>
     * </ul>
     */
    default void clearDuplicate(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        //we get the capability
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null)
        {
            String registryName = ((AbstractActiveAbility) this).getRegistryName().toString();
            CompoundTag abilityDataTag = userMenu.getServerToClientData().m_128441_(registryName) ? userMenu.getServerToClientData().m_128469_(registryName) : new CompoundTag();
            List<Integer> duplicatesIndexList = abilityDataTag.m_128441_("duplicates") ? NbtHelper.readIntegerList(abilityDataTag.m_128469_("duplicates")) : NonNullList.m_122779_();

            if(!duplicatesIndexList.isEmpty())
            {
                //we make a list of the other abilities in the ability slot with the same classes as the one in parameters
                List<Integer> abilityDuplicatesInAbilityList = NonNullList.m_122779_();

                // Unlike the removal methods, this scan starts at slot 0, so children placed in
                // the ability bars also keep their index.
                for (int i = 0; i <= UserMenuInterface.ABILITY_INV_SLOT_END; i++)
                {
                    if (userMenu.hasAbility(i))
                    {
                        ItemStack abilityStack = userMenu.getStackInSlot(i);
                        if (abilityStack.m_41720_() == abilityDataIn.getAbilityItem())
                        {
                            // Only children are collected, so every slot in the list is known to
                            // carry a duplicateIndex when it is read below.
                            if(AbilityItem.AbilityData.getAbilityData(abilityStack).getAdditionalData().m_128441_("duplicateIndex"))
                            {
                                abilityDuplicatesInAbilityList.add(i);
                            }
                        }

                    }
                }
                // The iterator's own remove is used, because removing through the list while
                // iterating would throw ConcurrentModificationException.
                Iterator<Integer> duplicateIndexIterator = duplicatesIndexList.iterator();
                while(duplicateIndexIterator.hasNext())
                {
                    int duplicateIndex = duplicateIndexIterator.next();

                    //we assume index has no match
                    boolean shouldBeRemoved = true;
                    for (int i = 0; i < abilityDuplicatesInAbilityList.size(); i++)
                    {
                        int index = abilityDuplicatesInAbilityList.get(i);

                        AbilityItem.AbilityData iAbilityData = AbilityItem.AbilityData.getAbilityData(userMenu.getStackInSlot(index));
                        // The key is known to be present here, since the slot was only collected
                        // after that check.
                        int iDuplicateIndex = iAbilityData.getAdditionalData().m_128451_("duplicateIndex");

                        if (iDuplicateIndex == duplicateIndex)
                        {
                            //the index has a match and shouldn't be removed
                            shouldBeRemoved = false;
                            break;
                        }
                    }
                    if(shouldBeRemoved)
                    {
                        // An index is dropped only when no child stack in any scanned slot carries
                        // it. For example, saved [1, 2, 3] with stacks for 1 and 3 becomes [1, 3].
                        duplicateIndexIterator.remove();
                    }
                }
                //both the tag and save data are then refreshed
                abilityDataTag.m_128365_("duplicates", NbtHelper.writeIntegerList(duplicatesIndexList));
                userMenu.getServerToClientData().m_128365_(registryName, abilityDataTag);
            }
        }
    }
}
