/*
 * Carries a request from a client to the server as an action kind plus a CompoundTag of
 * parameters, and carries it out against the sender's server-side state. Client code builds
 * instances through the static make... factories, each of which writes the keys that the matching
 * case in handle reads back, while encode and decode move the pair across the network in a fixed
 * order. handle queues its work, switches on the action, and usually looks up the sender's
 * USER_MENU capability to act on its ability slots, active abilities or trigger abilities, often
 * ending by adding a synchronization flag. Several cases also call interfaces that an ability
 * item's instance implements, and some send follow-up messages to players near the sender.
 */
package fr.telberio.speedscore.common.network.client_packets;

import fr.telberio.speedscore.client.menu.AbilityListMenu;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IDuplicate;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IInteractionSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IKeySensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMouseSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.server_packets.SyncAttackSensitiveAbilityMessage;
import fr.telberio.speedscore.common.network.server_packets.SyncEntityMotionMessage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Both fields are set only by the constructors, and handle reads them from the queued task, so an
 * instance is not changed after it is built in the code here.
 */
public class PlayerActionMessage
{
    /**
     * Selects which branch of the switch in handle runs; a constant with no case falls through to
     * default and does nothing.
     */
    private Actions action;
    /**
     * Parameters for the action, keyed by plain strings; each factory writes exactly the keys its
     * matching case in handle reads, so a key renamed on one side must be renamed on the other.
     */
    private CompoundTag additionalData;

    public PlayerActionMessage(Actions actionIn)
    {
        // Chains to the two-argument constructor with a fresh empty tag, so additionalData is
        // never null on this path and encode always has a tag to write for actions that need no
        // parameters.
        this(actionIn, new CompoundTag());
    }

    public PlayerActionMessage(Actions actionIn, CompoundTag additionalDataIn)
    {
        this.action = actionIn;
        this.additionalData = additionalDataIn;
    }

    /**
     * The action is written before the tag, and decode reads them back in that same order, so
     * adding or reordering a field means changing both methods together.
     */
    public static void encode(PlayerActionMessage messageIn, FriendlyByteBuf bufferIn)
    {
        bufferIn.m_130068_(messageIn.action);
        bufferIn.m_130079_(messageIn.additionalData);
    }

    /**
     * Reads the action using Actions.class and then the tag, matching the order encode wrote them;
     * client and server must share the same Actions constants for this to decode.
     */
    public static PlayerActionMessage decode(FriendlyByteBuf bufferIn)
    {
        return new PlayerActionMessage(bufferIn.m_130066_(Actions.class), bufferIn.m_130260_());
    }

    /**
     * Runs on receipt of the message; the real work is deferred into enqueueWork and only the
     * handled mark is set right away.
     */
    public static void handle(PlayerActionMessage messageIn, Supplier<NetworkEvent.Context> contextIn)
    {
        // enqueueWork defers the lambda to the main server thread, so the capability, menu and
        // world state below are touched from the game thread rather than the network thread.
        contextIn.get().enqueueWork(() -> {
            // The sender is read inside the queued task and used by every case, including as the
            // origin for the nearby-player broadcasts.
            ServerPlayer senderPlayer = contextIn.get().getSender();

            switch(messageIn.action)
            {
                case OPEN_MENU:
                    // The provider builds an AbilityListMenu for the container id and inventory
                    // given when the screen opens; the string is the title key passed alongside
                    // it.
                    NetworkHooks.openScreen(senderPlayer, new SimpleMenuProvider((containerId, playerInventory, player) -> {
                        return new AbilityListMenu(containerId, playerInventory);
                    }, Component.m_237115_("speedscore.tabs.ability_list_title")));
                    break;
                case TRIGGER_ABILITY_ACTIVE:
                {
                    // Reads the index that makeTriggerAbilityActiveMessage stored under
                    // abilityIndex.
                    int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                    // orElse(null) turns a missing capability into null, and each case that uses
                    // the capability checks for null before touching it.
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if(userMenu != null)
                    {
                        // The index is passed through as sent; the sync flag is added after the
                        // trigger so the state sent back reflects it.
                        userMenu.triggerActiveAbility(abilityIndex);

                        //UserMenu needs to be synchronized
                        userMenu.addServerSynchronizationFlag(65);
                    }
                    break;
                }
                case STOP_ACTIVE_ABILITY:
                {
                    // Reads the index that makeStopActiveAbilityMessage stored under abilityIndex.
                    int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if(userMenu != null)
                    {
                        //Force the stop if the ability is active
                        if(userMenu.getActiveAbilities().contains(abilityIndex))
                        {
                            // Only an index listed in getActiveAbilities reaches
                            // triggerActiveAbility with FORCED_STOP; the synchronization flag
                            // below is added whether or not that happened.
                            userMenu.triggerActiveAbility(abilityIndex, IMultiActivation.FORCED_STOP);
                        }

                        //UserMenu needs to be synchronized
                        userMenu.addServerSynchronizationFlag(65);
                    }
                    break;
                }
                case START_ABILITY_TRIGGER:
                {
                    // Reads the index that makeStartAbilityTriggerMessage stored under
                    // abilityIndex.
                    int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // The sender is passed along with the index, and flag value 16 is then
                        // added, the same value the STOP_ABILITY_TRIGGER case uses.
                        userMenu.startAbilityTrigger(senderPlayer, abilityIndex);

                        //UserMenu needs to be synchronized
                        userMenu.addServerSynchronizationFlag(16);
                    }
                    break;
                }
                case STOP_ABILITY_TRIGGER:
                {
                    // Trigger abilities are addressed by a ResourceLocation key, not a slot index;
                    // the key comes back from the nested tag written by
                    // NbtHelper.writeResourceLocation in makeStopAbilityTriggerMessage.
                    ResourceLocation abilityKey = NbtHelper.readResourceLocation(messageIn.additionalData.m_128469_("abilityKey"));
                    boolean updateClient = messageIn.additionalData.m_128471_("updateClient");

                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // get returns null when no trigger ability is stored under that key; then
                        // no state is changed, but the flag below may still be added if
                        // updateClient is set.
                        AbstractTriggerAbility abilityInstance = userMenu.getTriggerAbilities().get(abilityKey);
                        if(abilityInstance != null)
                        {
                            // The ability is only moved to STOPPING here, not removed from the
                            // map.
                            abilityInstance.setState(AbstractTriggerAbility.States.STOPPING);
                        }

                        // The sending client decides, through updateClient, whether this stop adds
                        // a synchronization flag.
                        if(updateClient)
                        {
                            //UserMenu needs to be synchronized
                            userMenu.addServerSynchronizationFlag(16);
                        }
                    }
                    break;
                }
                case ASK_USER_MENU_SYNC:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if(userMenu != null)
                    {
                        // Only a flag is added here, and no data is sent from this case itself.
                        userMenu.addServerSynchronizationFlag(64);
                    }
                    break;
                }
                case ABILITY_CUSTOMIZATION:
                {
                    // The four values below come from makeAbilityCustomizationMessage and are
                    // passed unchanged to setConfiguration.
                    int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");
                    ResourceLocation mainOptionRegistryName = NbtHelper.readResourceLocation(messageIn.additionalData.m_128469_("mainOptionRegistryName"));
                    int subOptionIndex = messageIn.additionalData.m_128451_("subOptionIndex");
                    int maxSelectableSubOptions = messageIn.additionalData.m_128451_("maxSelectableSubOptions");

                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if(userMenu != null)
                    {
                        //Customize the ability
                        ItemStack toConfigureAbilityStack = userMenu.getStackInSlot(abilityIndex);
                        // A slot whose item is not an AbilityItem skips configuration, but the
                        // forced stop further down still runs for that index.
                        if(toConfigureAbilityStack.m_41720_() instanceof AbilityItem)
                        {
                            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(toConfigureAbilityStack);
                            // The ability instance is found from the item, while abilityData holds
                            // the per-stack data that setConfiguration receives.
                            AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(toConfigureAbilityStack.m_41720_());

                            //Only customizable abilities can be configured
                            if(abilityInstance instanceof ICustomizable)
                            {
                                ((ICustomizable)abilityInstance).setConfiguration(abilityData,
                                        mainOptionRegistryName, subOptionIndex, maxSelectableSubOptions);

                                //UserMenu needs to be synchronized
                                userMenu.addServerSynchronizationFlag(-64);
                            }
                        }

                        //If the ability is active, force it to stop
                        if(userMenu.getActiveAbilities().contains(abilityIndex))
                        {
                            // The stop runs whether or not configuration took place, for any index
                            // listed in getActiveAbilities.
                            userMenu.triggerActiveAbility(abilityIndex, IMultiActivation.FORCED_STOP);
                        }
                    }
                    break;
                }
                case SET_ABILITY_ROW_IN_MENU:
                {
                    // Reads the row stored by makeSetAbilityRowInMenuMessage; this case does not
                    // use the USER_MENU capability at all.
                    int row = messageIn.additionalData.m_128451_("row");

                    // The row is applied only when the sender's f_36096_ is an AbilityListMenu;
                    // with any other value the message is ignored.
                    if(senderPlayer.f_36096_ instanceof AbilityListMenu)
                    {
                        AbilityListMenu abilityListMenu = (AbilityListMenu)senderPlayer.f_36096_;
                        abilityListMenu.setAbilityRowsOffset(row);
                    }

                    break;
                }
                case RIGHT_CLICK_STATE:
                {
                    boolean state = messageIn.additionalData.m_128471_("state");

                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        userMenu.setHoldingRightClick(state);

                        //UserMenu needs to be synchronized
                        userMenu.addServerSynchronizationFlag(8);
                    }
                    break;
                }
                case SWITCH_ABILITY_BARS:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // Swaps slots 0..8 with slots 9..17 pair by pair. For i = 2, slot 2 is
                        // extracted and held, slot 11's stack is extracted and inserted into the
                        // now empty slot 2, and the held stack goes into slot 11, which that
                        // extraction just emptied. Extracting before each insert is what keeps
                        // both target slots empty when the stacks go in.
                        int slotPerBar = 9;
                        for(int i = 0; i < slotPerBar; i++)
                        {
                            ItemStack firstBarStack = userMenu.extractItem(i, 64, false);
                            userMenu.insertItem(i, userMenu.extractItem(i + slotPerBar, 64, false), false);
                            userMenu.insertItem(i + slotPerBar, firstBarStack, false);
                        }

                        //Client needs to update the ability items
                        userMenu.addServerSynchronizationFlag(65);
                    }
                    break;
                }
                case ATTACK_SENSITIVE_ABILITY_EMPTY_LEFT_CLICK:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // Every active index is visited, and hasAbility skips indices with no
                        // ability item. Only abilities in state PASSIVELY_ACTIVE whose instance is
                        // IAttackSensitive react, and each of them sends its own broadcast, so two
                        // qualifying abilities send two messages.
                        for(int abilityIndex : userMenu.getActiveAbilities())
                        {
                            if(userMenu.hasAbility(abilityIndex))
                            {
                                ItemStack abilityItemstack = userMenu.getStackInSlot(abilityIndex);
                                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityItemstack);
                                AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityItemstack.m_41720_());

                                if(abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE && abilityInstance instanceof IAttackSensitive)
                                {
                                    ((IAttackSensitive) abilityInstance).onAttackEmptySpace(senderPlayer, abilityData);

                                    // The radius is the value from m_11312_ times 16; for example,
                                    // 10 gives a radius of 160 around the sender in the sender's
                                    // dimension.
                                    int viewDistance = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11312_() * 16;
                                    // The message carries the ability index and the sender's
                                    // m_20148_ value so nearby clients are told which ability on
                                    // which player reacted.
                                    SpeedsCorePacketHandler.sendToNearPlayers(
                                            SyncAttackSensitiveAbilityMessage.makeAttackOnEmptySpaceMessage(abilityIndex, senderPlayer.m_20148_()),
                                            new PacketDistributor.TargetPoint(senderPlayer, senderPlayer.m_20182_().m_7096_(), senderPlayer.m_20182_().m_7098_(), senderPlayer.m_20182_().m_7094_(),
                                                    viewDistance, senderPlayer.m_9236_().m_46472_()));
                                }
                            }
                        }
                    }
                    break;
                }
                case INTERACTION_SENSITIVE_ABILITY_EMPTY_RIGHT_CLICK:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // Same walk over active indices as the attack case, but nothing is
                        // broadcast to other players after onInteractWithEmptySpace.
                        for(int abilityIndex : userMenu.getActiveAbilities())
                        {
                            if(userMenu.hasAbility(abilityIndex))
                            {
                                ItemStack abilityItemstack = userMenu.getStackInSlot(abilityIndex);
                                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityItemstack);
                                AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityItemstack.m_41720_());

                                //The ability state is not checked here
                                if(abilityInstance instanceof IInteractionSensitive)
                                {
                                    ((IInteractionSensitive)abilityInstance).onInteractWithEmptySpace(senderPlayer, abilityData);
                                }
                            }
                        }
                    }
                    break;
                }
                case KEY_SENSITIVE_ABILITY:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // The index is read only once the capability is present, and the stack in
                        // that slot supplies both the ability instance and its data.
                        int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                        ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                        AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                        AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

                        // Only an ability in state PASSIVELY_ACTIVE whose instance is
                        // IKeySensitive receives the key.
                        if(abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE && abilityInstance instanceof IKeySensitive)
                        {
                            IKeySensitive keySensitiveAbility = (IKeySensitive)abilityInstance;

                            // pressContext is written by both makeKeySensitiveMessage overloads,
                            // so it is read before choosing between them.
                            IKeySensitive.PressContext pressContext = NbtHelper.readEnum(messageIn.additionalData.m_128469_("pressContext"), IKeySensitive.PressContext.class);
                            // The int overload of makeKeySensitiveMessage writes key and the
                            // String overload writes keyName; this test on key picks which of the
                            // two values to read.
                            if(messageIn.additionalData.m_128441_("key"))
                            {
                                int key = messageIn.additionalData.m_128451_("key");

                                // isSensitiveToKey gates onUseKey, so an ability that does not
                                // take this key in this press context is not called.
                                if(keySensitiveAbility.isSensitiveToKey(senderPlayer, abilityData, key, pressContext))
                                {
                                    keySensitiveAbility.onUseKey(senderPlayer, abilityData, key, pressContext);
                                }
                            }
                            else
                            {
                                String keyName = messageIn.additionalData.m_128461_("keyName");

                                // Same gate as the numeric branch, using the key name string
                                // instead.
                                if(keySensitiveAbility.isSensitiveToKey(senderPlayer, abilityData, keyName, pressContext))
                                {
                                    keySensitiveAbility.onUseKey(senderPlayer, abilityData, keyName, pressContext);
                                }
                            }
                        }
                    }
                    break;
                }
                case ADD_DUPLICATE_BUTTON:
                {
                    // The stack is rebuilt from the tag that serializeNBT wrote in
                    // makeAddDuplicateMessage, so it arrives as a whole stack rather than a slot
                    // index.
                    ItemStack abilityStack = ItemStack.m_41712_(messageIn.additionalData.m_128469_("abilityStack"));
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    //Only ability items the player has are handled
                    if(abilityStack.m_41720_() instanceof AbilityItem && userMenu != null && userMenu.hasAbility(abilityStack))
                    {
                        AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                        AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);

                        // createDuplicate is called only when the ability instance implements
                        // IDuplicate; other abilities ignore the message.
                        if(abilityInstance instanceof IDuplicate)
                        {
                            ((IDuplicate)abilityInstance).createDuplicate(senderPlayer, abilityData);
                        }
                    }
                    break;
                }
                case REMOVE_DUPLICATE_BUTTON:
                {
                    // Rebuilt the same way from the tag written by makeRemoveDuplicateMessage.
                    ItemStack abilityStack = ItemStack.m_41712_(messageIn.additionalData.m_128469_("abilityStack"));
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    //Only ability items the player has are handled
                    if(abilityStack.m_41720_() instanceof AbilityItem && userMenu != null && userMenu.hasAbility(abilityStack))
                    {
                        AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                        AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);

                        // Mirrors the add case, calling destroyDuplicate with the same sender and
                        // data.
                        if(abilityInstance instanceof IDuplicate)
                        {
                            ((IDuplicate)abilityInstance).destroyDuplicate(senderPlayer, abilityData);
                        }
                    }
                    break;
                }
                case SYNC_DELTA_MOVEMENT:
                {
                    // The motion vector is only relayed here: it is not applied to the sender on
                    // the server, and no capability is needed.
                    Vec3 deltaMovement = NbtHelper.readVec3(messageIn.additionalData.m_128469_("deltaMovement"));

                    // The sender's position when the task runs becomes the centre of the broadcast
                    // area.
                    double x = senderPlayer.m_20182_().f_82479_;
                    double y = senderPlayer.m_20182_().f_82480_;
                    double z = senderPlayer.m_20182_().f_82481_;

                    // Same radius rule as the attack case: the value from m_11312_ times 16,
                    // limited to the sender's dimension.
                    int viewDistance = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11312_() * 16;
                    // Nearby clients receive the sender's m_19879_ value together with the vector,
                    // which tells them which entity the motion belongs to.
                    SpeedsCorePacketHandler.sendToNearPlayers(
                            new SyncEntityMotionMessage(senderPlayer.m_19879_(), deltaMovement),
                            new PacketDistributor.TargetPoint(senderPlayer, x, y, z,
                                    viewDistance, senderPlayer.m_9236_().m_46472_()));
                    break;
                }
                case CONTINUE_ATTACKING_BLOCK:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);

                    if(userMenu != null)
                    {
                        // The index comes from makeContinueAttackingBlockMessage, and hasAbility
                        // filters out an index with no ability item.
                        int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                        if(userMenu.hasAbility(abilityIndex))
                        {
                            ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                            AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());

                            // Requires the same PASSIVELY_ACTIVE state and IAttackSensitive
                            // instance as the empty left click case.
                            if(abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE  && abilityInstance instanceof IAttackSensitive)
                            {
                                // The block position and face are read only after the ability
                                // qualifies, from nested tags written in
                                // makeContinueAttackingBlockMessage.
                                BlockPos blockPos = NbtUtils.m_129239_(messageIn.additionalData.m_128469_("blockPos"));
                                Direction direction = NbtHelper.readEnum(messageIn.additionalData.m_128469_("direction"), Direction.class);

                                ((IAttackSensitive) abilityInstance).onContinueAttackingBlock(senderPlayer, abilityData, blockPos, direction);

                                // After the server-side call, the same index, block position and
                                // face are broadcast with the same radius rule as the other attack
                                // case.
                                int viewDistance = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11312_() * 16;
                                SpeedsCorePacketHandler.sendToNearPlayers(
                                        SyncAttackSensitiveAbilityMessage.makeContinueAttackingOnBlockMessage(abilityIndex, senderPlayer.m_20148_(), blockPos, direction),
                                        new PacketDistributor.TargetPoint(senderPlayer, senderPlayer.m_20182_().m_7096_(), senderPlayer.m_20182_().m_7098_(), senderPlayer.m_20182_().m_7094_(),
                                                viewDistance, senderPlayer.m_9236_().m_46472_()));
                            }
                        }
                    }
                    break;
                }
                case MOUSE_SENSITIVE_ABILITY_SCROLL_MOUSE_WHEEL:
                {
                    UserMenuInterface userMenu = senderPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if(userMenu != null)
                    {
                        // The index is read only once the capability is present; hasAbility then
                        // checks the slot before its stack is used.
                        int abilityIndex = messageIn.additionalData.m_128451_("abilityIndex");

                        if(userMenu.hasAbility(abilityIndex))
                        {
                            ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                            AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                            // This class test has the same effect as the instanceof tests used by
                            // the other cases for a non-null instance.
                            if(IMouseSensitive.class.isAssignableFrom(abilityInstance.getClass()))
                            {
                                // The cursor coordinates and scroll delta are read only when the
                                // ability is mouse-sensitive; all three come from
                                // makeAbilityMouseScrollMessage.
                                double xMouse = messageIn.additionalData.m_128459_("xMouse");
                                double yMouse = messageIn.additionalData.m_128459_("yMouse");
                                double delta = messageIn.additionalData.m_128459_("delta");

                                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                                ((IMouseSensitive)abilityInstance).onScrollMouseWheel(senderPlayer, abilityData, abilityIndex, xMouse, yMouse, delta);
                            }
                        }
                    }
                    break;
                }
                // Constants without a case of their own end up here and cause no change.
                default:
                    break;
            }
        });

        // This runs outside the queued lambda, so the packet is marked handled at once, before the
        // queued work has run.
        contextIn.get().setPacketHandled(true);
    }

    /**
     * Each factory writes the keys its matching case in handle reads; this one stores only
     * abilityIndex.
     */
    public static PlayerActionMessage makeTriggerAbilityActiveMessage(int abilityIndexIn)
    {
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        return new PlayerActionMessage(Actions.TRIGGER_ABILITY_ACTIVE, additionalData);
    }

    public static PlayerActionMessage makeStopActiveAbilityMessage(int abilityIndexIn)
    {
        // Stores only abilityIndex, which the STOP_ACTIVE_ABILITY case checks against
        // getActiveAbilities.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        return new PlayerActionMessage(Actions.STOP_ACTIVE_ABILITY, additionalData);
    }

    public static PlayerActionMessage makeStartAbilityTriggerMessage(int abilityIndexIn)
    {
        // Stores only abilityIndex, which the START_ABILITY_TRIGGER case passes to
        // startAbilityTrigger.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        return new PlayerActionMessage(Actions.START_ABILITY_TRIGGER, additionalData);
    }

    public static PlayerActionMessage makeStopAbilityTriggerMessage(ResourceLocation abilityKeyIn, boolean updateClientIn)
    {
        // The key is written as a nested tag through NbtHelper so that the handler can read it
        // back with readResourceLocation.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128365_("abilityKey", NbtHelper.writeResourceLocation(abilityKeyIn));
        // updateClient decides whether the handler adds a synchronization flag after stopping the
        // trigger ability.
        additionalData.m_128379_("updateClient", updateClientIn);
        return new PlayerActionMessage(Actions.STOP_ABILITY_TRIGGER, additionalData);
    }

    public static PlayerActionMessage makeAbilityCustomizationMessage(int abilityIndexIn, ResourceLocation mainOptionRegistryNameIn, int subOptionIndexIn, int maxSelectableSubOptions)
    {
        // Writes all four values the ABILITY_CUSTOMIZATION case reads, with the option name stored
        // as a nested ResourceLocation tag.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        additionalData.m_128365_("mainOptionRegistryName", NbtHelper.writeResourceLocation(mainOptionRegistryNameIn));
        additionalData.m_128405_("subOptionIndex", subOptionIndexIn);
        additionalData.m_128405_("maxSelectableSubOptions", maxSelectableSubOptions);
        return new PlayerActionMessage(Actions.ABILITY_CUSTOMIZATION, additionalData);
    }

    public static PlayerActionMessage makeSetAbilityRowInMenuMessage(int rowIn)
    {
        // The row is applied only if the sender's open menu is an AbilityListMenu when the task
        // runs.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("row", rowIn);
        return new PlayerActionMessage(Actions.SET_ABILITY_ROW_IN_MENU, additionalData);
    }

    public static PlayerActionMessage makeRightClickStateMessage(boolean stateIn)
    {
        // The boolean is passed straight to setHoldingRightClick on the server.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128379_("state", stateIn);
        return new PlayerActionMessage(Actions.RIGHT_CLICK_STATE, additionalData);
    }

    public static PlayerActionMessage makeKeySensitiveMessage(int abilityIndexIn, int keyIn, IKeySensitive.PressContext pressContextIn)
    {
        // Writes key and never keyName, so the handler takes its numeric branch.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("key", keyIn);
        additionalData.m_128365_("pressContext", NbtHelper.writeEnum(pressContextIn));
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        return new PlayerActionMessage(Actions.KEY_SENSITIVE_ABILITY, additionalData);
    }

    public static PlayerActionMessage makeKeySensitiveMessage(int abilityIndexIn, String keyNameIn, IKeySensitive.PressContext pressContextIn)
    {
        // Writes keyName and never key, so the handler takes its string branch.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128359_("keyName", keyNameIn);
        additionalData.m_128365_("pressContext", NbtHelper.writeEnum(pressContextIn));
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        return new PlayerActionMessage(Actions.KEY_SENSITIVE_ABILITY, additionalData);
    }

    public static PlayerActionMessage makeAddDuplicateMessage(ItemStack abilityStackIn)
    {
        CompoundTag additionalData = new CompoundTag();
        // The whole stack is serialized so the server can rebuild it and check it with hasAbility
        // before any duplicate is made.
        additionalData.m_128365_("abilityStack", abilityStackIn.serializeNBT());
        return new PlayerActionMessage(Actions.ADD_DUPLICATE_BUTTON, additionalData);
    }

    public static PlayerActionMessage makeRemoveDuplicateMessage(ItemStack abilityStackIn)
    {
        CompoundTag additionalData = new CompoundTag();
        // Same encoding as makeAddDuplicateMessage, handled by the REMOVE_DUPLICATE_BUTTON case.
        additionalData.m_128365_("abilityStack", abilityStackIn.serializeNBT());
        return new PlayerActionMessage(Actions.REMOVE_DUPLICATE_BUTTON, additionalData);
    }

    public static PlayerActionMessage makeMotionUpdateMessage(Vec3 deltaMovementIn)
    {
        CompoundTag additionalData = new CompoundTag();
        // The vector is stored as a nested tag through NbtHelper.writeVec3, matching readVec3 in
        // the SYNC_DELTA_MOVEMENT case.
        additionalData.m_128365_("deltaMovement", NbtHelper.writeVec3(deltaMovementIn));
        return new PlayerActionMessage(Actions.SYNC_DELTA_MOVEMENT, additionalData);
    }

    public static PlayerActionMessage makeContinueAttackingBlockMessage(int abilityIndexIn, BlockPos blockPosIn, Direction directionIn)
    {
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        // The block position is written with m_129224_, which the handler pairs with m_129239_;
        // the face goes through NbtHelper.writeEnum.
        additionalData.m_128365_("blockPos", NbtUtils.m_129224_(blockPosIn));
        additionalData.m_128365_("direction", NbtHelper.writeEnum(directionIn));
        return new PlayerActionMessage(Actions.CONTINUE_ATTACKING_BLOCK, additionalData);
    }

    public static PlayerActionMessage makeAbilityMouseScrollMessage(int abilityIndexIn, double xMouseIn, double yMouseIn, double deltaIn)
    {
        // The three doubles are stored under the names the
        // MOUSE_SENSITIVE_ABILITY_SCROLL_MOUSE_WHEEL case reads.
        CompoundTag additionalData = new CompoundTag();
        additionalData.m_128405_("abilityIndex", abilityIndexIn);
        additionalData.m_128347_("xMouse", xMouseIn);
        additionalData.m_128347_("yMouse", yMouseIn);
        additionalData.m_128347_("delta", deltaIn);
        return new PlayerActionMessage(Actions.MOUSE_SENSITIVE_ABILITY_SCROLL_MOUSE_WHEEL, additionalData);
    }

    /**
     * Each constant has a case in handle. The ones without a factory here carry no parameters and
     * can be built with the one-argument constructor and its empty tag.
     */
    public static enum Actions
    {
        OPEN_MENU,
        TRIGGER_ABILITY_ACTIVE,
        STOP_ACTIVE_ABILITY,
        START_ABILITY_TRIGGER,
        STOP_ABILITY_TRIGGER,
        ASK_USER_MENU_SYNC,
        ABILITY_CUSTOMIZATION,
        SET_ABILITY_ROW_IN_MENU,
        RIGHT_CLICK_STATE,
        SWITCH_ABILITY_BARS,
        ATTACK_SENSITIVE_ABILITY_EMPTY_LEFT_CLICK,
        INTERACTION_SENSITIVE_ABILITY_EMPTY_RIGHT_CLICK,
        KEY_SENSITIVE_ABILITY,
        ADD_DUPLICATE_BUTTON,
        REMOVE_DUPLICATE_BUTTON,
        SYNC_DELTA_MOVEMENT,
        CONTINUE_ATTACKING_BLOCK,
        MOUSE_SENSITIVE_ABILITY_SCROLL_MOUSE_WHEEL;
    }
}
