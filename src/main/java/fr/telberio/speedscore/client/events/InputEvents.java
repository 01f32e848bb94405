package fr.telberio.speedscore.client.events;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.client.helpers.MouseActions;
import fr.telberio.speedscore.client.registries.KeyMappings;
import fr.telberio.speedscore.client.registries.SoundEventsRegistry;
import fr.telberio.speedscore.client.screens.SelectionWheelScreen;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IHoldable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IKeySensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMouseSensitive;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.IDoubleKeyPress;
import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.ISneakClickCombo;
import fr.telberio.speedscore.common.abilities.trigger_abilities.interfaces.ISneakJumpCombo;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, value = Dist.CLIENT)
public class InputEvents {

    // Key mappings by name, filled on client setup
    public static final Map<String, KeyMapping> keyMappingLUT = new HashMap<>();

    // Keys of the abilities that lock the camera, the movements, the crouching and the sprinting of the client player
    public static final Set<ResourceLocation> lockCameraKeys = new HashSet<>();
    public static final Set<ResourceLocation> lockMovementsKeys = new HashSet<>();
    public static final Set<ResourceLocation> lockCrouchingKey = new HashSet<>();
    public static final Set<ResourceLocation> lockSprintingKey = new HashSet<>();

    // Ticks within which a second press of a key mapping makes a double press (as the double tap of sprinting)
    private static final int DOUBLE_KEY_PRESS_INTERVAL = 7;
    // Tick of the last press of each key mapping, by name, counted by the client ticks below
    private static final Map<String, Integer> lastKeyPressTicks = new HashMap<>();
    // Client ticks since the game started (the client player's own tick count restarts with each new player)
    private static int clientTicks = 0;
    // Last state of the use key sent to the server
    private static boolean isHoldingUseKey = false;
    // Rotation of the client player when its camera was locked
    private static float[] lockedRotation = null;

    /**
     * The SpeedsCore keys, the hotbar keys of the ability bar, the use key state and the camera lock, each client tick.
     */
    @SubscribeEvent
    public static void onClientTickEvent(final TickEvent.ClientTickEvent eventIn) {
        if (eventIn.phase == TickEvent.Phase.START) {
            clientTicks++;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        UserMenuInterface userMenu = player == null ? null : player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu == null) {
            return;
        }

        // Camera lock: the view keeps the rotation it had when it was locked
        if (lockCameraKeys.isEmpty()) {
            lockedRotation = null;
        } else if (lockedRotation == null) {
            lockedRotation = new float[] {player.m_146908_(), player.m_146909_()};
        } else {
            player.m_146922_(lockedRotation[0]);
            player.m_146926_(lockedRotation[1]);
        }

        if (eventIn.phase == TickEvent.Phase.START) {
            // The selection wheel closes once its keys are let go
            if (minecraft.f_91080_ instanceof SelectionWheelScreen && !((SelectionWheelScreen) minecraft.f_91080_).shouldBeOpened()) {
                minecraft.m_91152_(null);
            }
            if (minecraft.f_91080_ != null) {
                return;
            }
            while (KeyMappings.keyOpenMenu.m_90859_()) {
                SpeedsCorePacketHandler.sendToServer(new PlayerActionMessage(PlayerActionMessage.Actions.OPEN_MENU));
            }
            while (KeyMappings.keyTriggerAbilityBar.m_90859_()) {
                userMenu.setHotbarState(!userMenu.isHotbarActive());
            }
            while (KeyMappings.keySwitchAbilityBars.m_90859_()) {
                SpeedsCorePacketHandler.sendToServer(new PlayerActionMessage(PlayerActionMessage.Actions.SWITCH_ABILITY_BARS));
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEventsRegistry.SWITCH_HOTBARS.get(), SoundSource.PLAYERS, 1.0F, 1.0F, false);
            }
            // With the customization key held, a hotbar key opens the selection wheel of that bar slot;
            // with the ability bar on, it triggers the ability of that bar slot instead of selecting an item slot
            for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
                KeyMapping hotbarKey = keyMappingLUT.get("key.hotbar." + (slotIndex + 1));
                if (hotbarKey == null) {
                    continue;
                }
                if (KeyMappings.keyCustomizationKey.m_90857_()) {
                    while (hotbarKey.m_90859_()) {
                        if (getSelectionType(player, userMenu, slotIndex) != ICustomizable.MainOption.SelectionModeMainOption.SelectionType.WHEEL) {
                            continue;
                        }
                        SelectionWheelScreen selectionWheelScreen = new SelectionWheelScreen(hotbarKey, slotIndex);
                        minecraft.m_91152_(selectionWheelScreen);
                        if (!selectionWheelScreen.shouldBeOpened()) {
                            minecraft.m_91152_(null);
                        }
                    }
                } else if (userMenu.isHotbarActive()) {
                    while (hotbarKey.m_90859_()) {
                        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeTriggerAbilityActiveMessage(slotIndex));
                    }
                }
            }
        } else {
            // The server knows whether the use key is held (blocking)
            KeyMapping useKey = keyMappingLUT.get("key.use");
            if (useKey != null && useKey.m_90857_() != isHoldingUseKey) {
                isHoldingUseKey = useKey.m_90857_();
                SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRightClickStateMessage(isHoldingUseKey));
            }
        }
    }

    /**
     * KeyInputEvent interception: the key-sensitive abilities and the key combos of the trigger abilities.
     */
    @SubscribeEvent
    public static void onKeyInputEvent(final InputEvent.Key eventIn) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        UserMenuInterface userMenu = player == null ? null : player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu == null || minecraft.f_91080_ != null) {
            return;
        }
        int key = eventIn.getKey();
        IKeySensitive.PressContext pressContext = eventIn.getAction() == GLFW.GLFW_PRESS ? IKeySensitive.PressContext.PRESS
                : eventIn.getAction() == GLFW.GLFW_REPEAT ? IKeySensitive.PressContext.REPEAT : IKeySensitive.PressContext.RELEASE;

        // Key-sensitive abilities, with the key code and with the name of each key mapping bound to the key
        for (int abilityIndex : userMenu.getActiveAbilities()) {
            if (!userMenu.hasAbility(abilityIndex)) {
                continue;
            }
            ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
            AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
            if (abilityData.getAbilityState() != AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE || !(ability instanceof IKeySensitive)) {
                continue;
            }
            IKeySensitive keySensitiveAbility = (IKeySensitive) ability;
            if (keySensitiveAbility.isSensitiveToKey(player, abilityData, key, pressContext)) {
                keySensitiveAbility.onUseKey(player, abilityData, key, pressContext);
                SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeKeySensitiveMessage(abilityIndex, key, pressContext));
            }
            if (keySensitiveAbility.shouldCancelKey(player, abilityData, key, pressContext)) {
                cancelKey(key);
            }
            for (KeyMapping keyMapping : keyMappingLUT.values()) {
                if (isBoundTo(keyMapping, key)) {
                    String keyName = keyMapping.m_90860_();
                    if (keySensitiveAbility.isSensitiveToKey(player, abilityData, keyName, pressContext)) {
                        keySensitiveAbility.onUseKey(player, abilityData, keyName, pressContext);
                        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeKeySensitiveMessage(abilityIndex, keyName, pressContext));
                    }
                    if (keySensitiveAbility.shouldCancelKey(player, abilityData, keyName, pressContext)) {
                        cancelKey(key);
                    }
                }
            }
        }

        // A holdable ability of the ability bar stops when its hotbar key is let go (only while casting when it holds in its casting phase only)
        if (pressContext == IKeySensitive.PressContext.RELEASE && userMenu.isHotbarActive()) {
            for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
                if (!isBoundTo(keyMappingLUT.get("key.hotbar." + (slotIndex + 1)), key) || !userMenu.getActiveAbilities().contains(slotIndex) || !userMenu.hasAbility(slotIndex)) {
                    continue;
                }
                ItemStack abilityStack = userMenu.getStackInSlot(slotIndex);
                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                if (AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_()) instanceof IHoldable holdableAbility && holdableAbility.isHoldableFeatureActive(player, abilityData)
                        && (!holdableAbility.castingPhaseOnly(player, abilityData) || abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.IN_CASTING)) {
                    SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStopActiveAbilityMessage(slotIndex));
                }
            }
        }

        // Trigger abilities started by a double key press or by jumping while sneaking
        if (pressContext == IKeySensitive.PressContext.PRESS) {
            // A press of a key mapping within the interval of its last press is a double press
            Set<String> doublePressedKeyNames = new HashSet<>();
            for (KeyMapping keyMapping : keyMappingLUT.values()) {
                if (isBoundTo(keyMapping, key)) {
                    Integer lastPressTick = lastKeyPressTicks.remove(keyMapping.m_90860_());
                    if (lastPressTick != null && clientTicks - lastPressTick <= DOUBLE_KEY_PRESS_INTERVAL) {
                        doublePressedKeyNames.add(keyMapping.m_90860_());
                    } else {
                        lastKeyPressTicks.put(keyMapping.m_90860_(), clientTicks);
                    }
                }
            }
            int triggerIndex = 0;
            for (AbstractTriggerAbility triggerAbility : userMenu.getTriggerAbilities().values()) {
                if (triggerAbility instanceof IDoubleKeyPress && doublePressedKeyNames.contains(((IDoubleKeyPress) triggerAbility).getSensitiveKeyMappingName(player))) {
                    SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStartAbilityTriggerMessage(triggerIndex));
                    if (((IDoubleKeyPress) triggerAbility).shouldCancelSecondKeyPress()) {
                        cancelKey(key);
                    }
                }
                if (triggerAbility instanceof ISneakJumpCombo && ((ISneakJumpCombo) triggerAbility).isSneaking(player) && isBoundTo(keyMappingLUT.get("key.jump"), key)) {
                    SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStartAbilityTriggerMessage(triggerIndex));
                }
                triggerIndex++;
            }
        }
    }

    /**
     * The click combos of the trigger abilities: a click of their kind while sneaking.
     */
    @SubscribeEvent
    public static void onInteractionKeyMappingTriggered(final InputEvent.InteractionKeyMappingTriggered eventIn) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        UserMenuInterface userMenu = player == null ? null : player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu == null) {
            return;
        }
        MouseActions mouseAction = eventIn.isAttack() ? MouseActions.ATTACK : eventIn.isUseItem() ? MouseActions.USE_ITEM : eventIn.isPickBlock() ? MouseActions.PICK_BLOCK : MouseActions.NONE;
        int triggerIndex = 0;
        for (AbstractTriggerAbility triggerAbility : userMenu.getTriggerAbilities().values()) {
            if (triggerAbility instanceof ISneakClickCombo) {
                ISneakClickCombo sneakClickCombo = (ISneakClickCombo) triggerAbility;
                if (sneakClickCombo.isSneaking(player) && mouseAction.match(sneakClickCombo.getClick(player))) {
                    SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStartAbilityTriggerMessage(triggerIndex));
                }
            }
            triggerIndex++;
        }
    }

    /**
     * The mouse wheel steps the scroll-selected option of a bar slot whose hotbar key is held with the customization key,
     * and goes to the passively active mouse-sensitive abilities; one that uses it keeps the hotbar selection.
     */
    @SubscribeEvent
    public static void onMouseScrollingEvent(final InputEvent.MouseScrollingEvent eventIn) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        UserMenuInterface userMenu = player == null ? null : player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu == null) {
            return;
        }
        for (int slotIndex = 0; slotIndex < 9 && KeyMappings.keyCustomizationKey.m_90857_(); slotIndex++) {
            KeyMapping hotbarKey = keyMappingLUT.get("key.hotbar." + (slotIndex + 1));
            if (hotbarKey == null || !hotbarKey.m_90857_() || getSelectionType(player, userMenu, slotIndex) != ICustomizable.MainOption.SelectionModeMainOption.SelectionType.SCROLL) {
                continue;
            }
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(userMenu.getStackInSlot(slotIndex));
            ICustomizable customizableAbility = (ICustomizable) AbstractActiveAbility.getAbilityInstance(userMenu.getStackInSlot(slotIndex).m_41720_());
            ResourceLocation mainOptionRegistryName = ((ICustomizable.MainOption.SelectionModeMainOption) customizableAbility.getMainOption(ICustomizable.MainOption.SelectionModeMainOption.SELECTION_MODE)).getDynamicSelectionMainOption(player, abilityData);
            ICustomizable.MainOption mainOption = mainOptionRegistryName == null ? null : customizableAbility.getMainOption(mainOptionRegistryName);
            if (mainOption != null) {
                // One step of the wheel selects the next or the previous available sub-option (up goes back, as on the hotbar)
                List<ICustomizable.Option> subOptions = mainOption.getSubOptions().stream().filter(option -> option.isAvailable(player, abilityData)).toList();
                int selectedIndex = subOptions.stream().map(ICustomizable.Option::getKey).toList().indexOf(customizableAbility.getSelectedSubOptionIndex(abilityData, mainOptionRegistryName));
                if (!subOptions.isEmpty()) {
                    int step = eventIn.getScrollDelta() > 0 ? -1 : 1;
                    subOptions.get(Math.floorMod(selectedIndex + step, subOptions.size())).onClick(player, abilityData, slotIndex);
                }
            }
            eventIn.setCanceled(true);
            return;
        }
        for (int abilityIndex : userMenu.getActiveAbilities()) {
            if (userMenu.hasAbility(abilityIndex)) {
                ItemStack abilityStack = userMenu.getStackInSlot(abilityIndex);
                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE && ability instanceof IMouseSensitive
                        && ((IMouseSensitive) ability).onScrollMouseWheel(player, abilityData, abilityIndex, eventIn.getMouseX(), eventIn.getMouseY(), eventIn.getScrollDelta())) {
                    eventIn.setCanceled(true);
                }
            }
        }
    }

    /**
     * The movement, crouching and sprinting locks of the client player.
     */
    @SubscribeEvent
    public static void onMovementInputUpdateEvent(final MovementInputUpdateEvent eventIn) {
        Input input = eventIn.getInput();
        if (!lockMovementsKeys.isEmpty()) {
            input.f_108566_ = 0.0F;
            input.f_108567_ = 0.0F;
            input.f_108568_ = false;
            input.f_108569_ = false;
            input.f_108570_ = false;
            input.f_108571_ = false;
            input.f_108572_ = false;
        }
        if (!lockCrouchingKey.isEmpty()) {
            input.f_108573_ = false;
        }
        KeyMapping sprintKey = keyMappingLUT.get("key.sprint");
        if (!lockSprintingKey.isEmpty() && sprintKey != null) {
            sprintKey.m_7249_(false);
        }
    }

    /**
     * The selection mode the ability of a slot is set to (none when it offers no selection mode).
     */
    private static ICustomizable.MainOption.SelectionModeMainOption.SelectionType getSelectionType(LocalPlayer playerIn, UserMenuInterface userMenuIn, int slotIndexIn) {
        if (userMenuIn.hasAbility(slotIndexIn) && AbstractActiveAbility.getAbilityInstance(userMenuIn.getStackInSlot(slotIndexIn).m_41720_()) instanceof ICustomizable customizableAbility
                && customizableAbility.getMainOption(ICustomizable.MainOption.SelectionModeMainOption.SELECTION_MODE) instanceof ICustomizable.MainOption.SelectionModeMainOption selectionModeMainOption) {
            return selectionModeMainOption.getDynamicSelectionType(customizableAbility, playerIn, AbilityItem.AbilityData.getAbilityData(userMenuIn.getStackInSlot(slotIndexIn)));
        }
        return ICustomizable.MainOption.SelectionModeMainOption.SelectionType.NONE;
    }

    private static boolean isBoundTo(KeyMapping keyMappingIn, int keyIn) {
        return keyMappingIn != null && keyMappingIn.getKey().m_84868_() == InputConstants.Type.KEYSYM && keyMappingIn.getKey().m_84873_() == keyIn;
    }

    /**
     * Stops the key's own action: each key mapping bound to it is let go and loses its clicks.
     */
    private static void cancelKey(int keyIn) {
        for (KeyMapping keyMapping : keyMappingLUT.values()) {
            if (isBoundTo(keyMapping, keyIn)) {
                keyMapping.m_7249_(false);
                while (keyMapping.m_90859_()) {
                }
            }
        }
    }
}
