/*
 * Client game-bus player handlers. When a client player joins a level, its skin image is
 * downloaded in the background and cached in ClientAbilityHelper.SKINS by UUID. Empty left clicks,
 * empty right clicks and item right clicks notify the matching abilities in the active slots, then
 * send one PlayerActionMessage if any reacted. On logout, the InputEvents key locks are cleared
 * and every cached skin is closed. The cache is only written on the client thread through
 * Minecraft.execute, and each image that is replaced or cleared is closed.
 */
package fr.telberio.speedscore.client.events;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.platform.NativeImage;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.client.helpers.ClientAbilityHelper;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IAttackSensitive;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IInteractionSensitive;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, value = Dist.CLIENT)
public class PlayerEvents {

    @SubscribeEvent
    public static void onEntityJoinLevelEvent(final EntityJoinLevelEvent eventIn) {
        Entity entity = eventIn.getEntity();
        if (entity instanceof AbstractClientPlayer) {
            // Asks the skin manager for the player's profile textures. With no SKIN entry the
            // result is null and nothing is downloaded.
            MinecraftProfileTexture skinTexture = Minecraft.m_91087_().m_91109_().m_118815_(((AbstractClientPlayer) entity).m_36316_()).getOrDefault(MinecraftProfileTexture.Type.SKIN, null);

            if (skinTexture != null) {
                //Download off the client thread, then store on it
                CompletableFuture.runAsync(() -> {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(skinTexture.getUrl()).openConnection();
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream stream = connection.getInputStream();
                        NativeImage nativeImage = NativeImage.m_85058_(stream);
                        // A blank image of the same size is allocated. The decoded pixels are
                        // copied into it, and only the copy is kept once the decoded image is
                        // closed.
                        NativeImage clonedNativeImage = new NativeImage(nativeImage.m_84982_(), nativeImage.m_85084_(), false);

                        //Clone this native image
                        clonedNativeImage.m_85054_(nativeImage);
                        nativeImage.close();
                        stream.close();
                        // The map is updated on the client thread. A player who joins again
                        // replaces the earlier image, and the old one is closed to free its native
                        // memory.
                        Minecraft.m_91087_().execute(() -> {
                            NativeImage previous = ClientAbilityHelper.SKINS.put(entity.m_20148_(), clonedNativeImage);
                            if (previous != null) {
                                previous.close();
                            }
                        });
                    }
                    catch (IOException e) {
                        // On a network or decode failure the trace is printed and nothing is
                        // cached for that player.
                        e.printStackTrace();
                    }
                    finally {
                        // The connection is released whether the download worked or failed.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClickEmptyEvent(final PlayerInteractEvent.LeftClickEmpty eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null) {
            // One flag for all slots, so a click sends at most one packet however many abilities
            // react.
            boolean updateServer = false;

            for (int slot : userMenu.getActiveAbilities()) {

                if (userMenu.hasAbility(slot)) {
                    ItemStack itemStack = userMenu.getStackInSlot(slot);
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(itemStack);
                    AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(itemStack.m_41720_());

                    // Unlike the right-click handlers, this one also requires the PASSIVELY_ACTIVE
                    // state.
                    if (abilityData.getAbilityState() == AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE && ability instanceof IAttackSensitive) {
                        updateServer = true;
                        ((IAttackSensitive) ability).onAttackEmptySpace(livingEntity, abilityData);
                    }
                }
            }

            if (updateServer) {
                // The server is told only the action type and must find the reacting abilities
                // itself.
                SpeedsCorePacketHandler.sendToServer(new PlayerActionMessage(PlayerActionMessage.Actions.ATTACK_SENSITIVE_ABILITY_EMPTY_LEFT_CLICK));
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickEmptyEvent(final PlayerInteractEvent.RightClickEmpty eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null) {
            boolean updateServer = false;

            for (int slot : userMenu.getActiveAbilities()) {

                if (userMenu.hasAbility(slot)) {
                    ItemStack itemStack = userMenu.getStackInSlot(slot);
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(itemStack);
                    AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(itemStack.m_41720_());

                    if (ability instanceof IInteractionSensitive) {
                        updateServer = true;
                        ((IInteractionSensitive) ability).onInteractWithEmptySpace(livingEntity, abilityData);
                    }
                }
            }

            if (updateServer) {
                SpeedsCorePacketHandler.sendToServer(new PlayerActionMessage(PlayerActionMessage.Actions.INTERACTION_SENSITIVE_ABILITY_EMPTY_RIGHT_CLICK));
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickItemEvent(final PlayerInteractEvent.RightClickItem eventIn) {
        LivingEntity livingEntity = eventIn.getEntity();
        UserMenuInterface userMenu = livingEntity.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        // In addition, m_5776_() of the entity's level must be true. Otherwise the same flow as an
        // empty right click follows.
        if (userMenu != null && livingEntity.m_9236_().m_5776_()) {
            boolean updateServer = false;

            for (int slot : userMenu.getActiveAbilities()) {

                if (userMenu.hasAbility(slot)) {
                    ItemStack itemStack = userMenu.getStackInSlot(slot);
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(itemStack);
                    AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(itemStack.m_41720_());

                    if (ability instanceof IInteractionSensitive) {
                        updateServer = true;
                        ((IInteractionSensitive) ability).onInteractWithEmptySpace(livingEntity, abilityData);
                    }
                }
            }

            if (updateServer) {
                // Sends the same action as an empty right click, so the server gets no signal that
                // an item was held.
                SpeedsCorePacketHandler.sendToServer(new PlayerActionMessage(PlayerActionMessage.Actions.INTERACTION_SENSITIVE_ABILITY_EMPTY_RIGHT_CLICK));
            }
        }
    }

    @SubscribeEvent
    public static void onClientDisconnectFromServer(final ClientPlayerNetworkEvent.LoggingOut eventIn) {
        // Clearing the locks means no camera, movement, crouch or sprint lock carries over to the
        // next server.
        InputEvents.lockCameraKeys.clear();
        InputEvents.lockMovementsKeys.clear();
        InputEvents.lockCrouchingKey.clear();
        InputEvents.lockSprintingKey.clear();
        // Each cached image is closed before the map is emptied, because clear() alone would not
        // free their native memory.
        ClientAbilityHelper.SKINS.values().forEach(NativeImage::close);
        ClientAbilityHelper.SKINS.clear();
    }
}
