/*
 * Client loading hooks, split into two subscribers. ModLoadingEvents runs once on the mod bus: it
 * registers the ability menu screen and its default tab, adds item model properties for ability
 * and animated items, fills the InputEvents key lookup table, adds DebugSkinLayer to player
 * renderers, and registers renderers and key mappings. ForgeLoadingEvents runs on the game bus
 * each frame: it passes living-entity and hand rendering to the GeckoLib dependency, then lets any
 * FirstPersonAndBlockingLayer on the local player's renderer draw first-person and blocking arms.
 */
package fr.telberio.speedscore.client.events;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.client.helpers.RenderHelper;
import fr.telberio.speedscore.client.layers.DebugSkinLayer;
import fr.telberio.speedscore.client.layers.FirstPersonAndBlockingLayer;
import fr.telberio.speedscore.client.menu.AbilityListMenu;
import fr.telberio.speedscore.client.registries.KeyMappings;
import fr.telberio.speedscore.client.registries.MenuTypesRegistry;
import fr.telberio.speedscore.client.screens.AbilityListScreen;
import fr.telberio.speedscore.client.screens.widgets.Tab;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IVariants;
import fr.telberio.speedscore.common.dependencies.SpeedsCoreClientDependencies;
import fr.telberio.speedscore.common.helpers.AbilityHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.IAnimatedItem;
import fr.telberio.speedscore.common.registries.EntitiesRegistry;

import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.FallingBlockRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class LoadingEvents {

    /**
     * Mod bus: these handlers fire during loading, not during play.
     */
    @Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public class ModLoadingEvents {

        @SubscribeEvent
        public static void onFMLClientSetupEvent(final FMLClientSetupEvent eventIn) {
            // enqueueWork runs the block on the main thread after parallel setup, so the global
            // screen, item property and key tables below are filled from one thread.
            eventIn.enqueueWork(() -> {
                //Register Menu Screen
                MenuScreens.m_96206_(MenuTypesRegistry.abilityListMenu.get(), (menu, playerInventory, title) -> new AbilityListScreen((AbilityListMenu) menu, playerInventory, title));

                //Add Tab
                AbilityListScreen.addTab(new Tab.DefaultTab());

                //Register Ability Item Properties
                for (Map.Entry<ResourceKey<Item>, Item> registeredItem : ForgeRegistries.ITEMS.getEntries()) {

                    //Ability Item
                    if (registeredItem.getValue() instanceof AbilityItem) {
                        // Model overrides can pick a model by the "speedscore:ability_variant"
                        // number. The value is 0 when no entity holds the stack or when the
                        // stack's ability does not implement IVariants.
                        ItemProperties.register(registeredItem.getValue(), new ResourceLocation(SpeedsCore.MOD_ID, "ability_variant"), (stack, world, entityIn, seed) -> {
                            if (entityIn != null) {
                                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(stack);
                                // Ability logic is looked up from the stack's item, and per-stack
                                // state comes from AbilityData.
                                AbstractActiveAbility ability = AbstractActiveAbility.getAbilityInstance(stack.m_41720_());
                                if (ability instanceof IVariants) {
                                    return ((IVariants) ability).getAbilityVariant(entityIn, abilityData);
                                }
                            }
                            return 0;
                        });
                    }

                    //Animated Item
                    if (registeredItem.getValue() instanceof IAnimatedItem) {
                        // The "speedscore:animation_frame" property advances a frame counter that
                        // is stored in the stack's own tag, so each stack animates on its own.
                        // Without a world, for example in some GUI renders, it returns 0.
                        ItemProperties.register(registeredItem.getValue(), new ResourceLocation(SpeedsCore.MOD_ID, "animation_frame"), (stack, world, entityIn, seed) -> {
                            if (world != null) {
                                IAnimatedItem animatedItem = (IAnimatedItem) registeredItem.getValue();
                                // Missing keys mean frame 0 with a last time of -1, so the first
                                // matching tick always advances.
                                int animationFrame = stack.m_41784_().m_128441_("speedscore:animation_frame") ? stack.m_41784_().m_128451_("speedscore:animation_frame") : 0;
                                long animationFrameLastTime = stack.m_41784_().m_128441_("speedscore:animation_frame_previous_day_time") ? stack.m_41784_().m_128454_("speedscore:animation_frame_previous_day_time") : -1;
                                long worldDayTime = world.m_8044_();

                                // The frame advances only when the day time is a multiple of the
                                // interval and the stack has not already advanced at that time,
                                // because the property may be read several times per tick. Example
                                // with interval 5 and count 3: time 10 gives frame 1, 15 gives 2,
                                // 20 wraps to 0. A repeat read at time 20 changes nothing. A time
                                // that skips over a multiple causes no step.
                                if (animationFrameLastTime != worldDayTime && worldDayTime % animatedItem.getFrameIntervalInTicks(stack) == 0) {
                                    stack.m_41784_().m_128356_("speedscore:animation_frame_previous_day_time", world.m_8044_());
                                    animationFrame++;
                                    if (animationFrame >= animatedItem.getFrameCount(stack)) {
                                        animationFrame = 0;
                                    }
                                    stack.m_41784_().m_128405_("speedscore:animation_frame", animationFrame);
                                }
                                // Between steps the stored frame is returned unchanged.
                                return animationFrame;
                            }
                            return 0;
                        });
                    }
                }

                 //Register Default Keys to LUT.
                Minecraft minecraft = Minecraft.m_91087_();
                // Each options key mapping is stored under its m_90860_ value, so a later mapping
                // with the same value replaces an earlier one.
                for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
                    InputEvents.keyMappingLUT.put(keyMapping.m_90860_(), keyMapping);
                }
            });
        }

        @SubscribeEvent
        public static void onEntityRenderersEventAddLayers(final EntityRenderersEvent.AddLayers eventIn) {
            RenderHelper.registerDefaultShadowRadius();
            // One renderer for each player skin model type. The layer is added to each non-null
            // one.
            for (String skinName : eventIn.getSkins()) {

                LivingEntityRenderer<? , ?> playerRenderer = eventIn.getSkin(skinName);

                if (playerRenderer != null) {
                    // Unchecked cast: it takes each player skin renderer's model to be a
                    // HumanoidModel so the layer can be built with it.
                    LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>> humanoidRenderer = (LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>>) playerRenderer;
                    humanoidRenderer.m_115326_(new DebugSkinLayer(humanoidRenderer, humanoidRenderer.m_7200_()));
                }
            }
        }

        @SubscribeEvent
        public static void onRegisterRenderers(final EntityRenderersEvent.RegisterRenderers eventIn) {
            //Register Renderers
            SpeedsCoreClientDependencies.GECKO_LIB_DEPENDENCY.onRegisterRenderers(eventIn);
            // The synced falling block entity reuses the standard falling-block renderer.
            eventIn.registerEntityRenderer(EntitiesRegistry.SYNCED_FALLING_BLOCK.get(), FallingBlockRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterKeyMappingsEvent(final RegisterKeyMappingsEvent eventIn) {
            // Only mappings registered here appear in the controls screen and have their bindings
            // saved.
            eventIn.register(KeyMappings.keyOpenMenu);
            eventIn.register(KeyMappings.keyTriggerAbilityBar);
            eventIn.register(KeyMappings.keySwitchAbilityBars);
            eventIn.register(KeyMappings.keyCustomizationKey);
        }
    }

    /**
     * No bus is given, so these handlers use the game event bus and fire every frame during play.
     */
    @Mod.EventBusSubscriber(modid = SpeedsCore.MOD_ID, value = Dist.CLIENT)
    public class ForgeLoadingEvents {

        /**
         * Draws the animated human or the transformation in place of a living entity (GeckoLib layer).
         */
        @SubscribeEvent
        public static void onRenderLivingEventPre(final RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> eventIn) {
            SpeedsCoreClientDependencies.GECKO_LIB_DEPENDENCY.onRenderTransformedEntityEvent(eventIn);
        }

        /**
         * Draws the animated human or the transformation in the first person hands (GeckoLib layer),
         * then the first person and blocking layers of the local player's renderer.
         */
        @SubscribeEvent
        public static void onRenderHandEvent(final RenderHandEvent eventIn) {
            SpeedsCoreClientDependencies.GECKO_LIB_DEPENDENCY.onRenderArmEvent(eventIn);
            // The local player's own renderer, from the entity render dispatcher, is searched for
            // custom arm layers.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            LivingEntityRenderer<?, ?> playerRenderer = (LivingEntityRenderer<?, ?>) Minecraft.m_91087_().m_91290_().m_114382_(player);
            // Every matching layer gets a turn, so several layers may draw. Any one of them can
            // cancel the vanilla hand.
            for (RenderLayer<?, ?> layer : playerRenderer.f_115291_) {
                if (layer instanceof FirstPersonAndBlockingLayer firstPersonLayer) {
                    if (firstPersonLayer.canRenderLayer(player, eventIn.getHand(), eventIn.getItemStack())) {
                        firstPersonLayer.renderArmLayer(player, eventIn.getHand(), eventIn.getItemStack(), eventIn.getPoseStack(), eventIn.getMultiBufferSource(), eventIn.getPackedLight(), eventIn.getEquipProgress(), eventIn.getSwingProgress(), eventIn.getPartialTick());
                        // Cancelling happens only after the custom arm is drawn and only for
                        // layers that accepted this hand and stack.
                        if (firstPersonLayer.shouldCancelVanillaRenderingPostEvent(player, eventIn.getHand(), eventIn.getItemStack())) {
                            eventIn.setCanceled(true);
                        }
                    }
                    // The blocking arm is drawn whether or not canRenderLayer passed or the event
                    // was cancelled, unless the layer turns it off.
                    if (AbilityHelper.isUserBlocking(player) && !firstPersonLayer.shouldCancelBlockingArmRendering(player)) {
                        firstPersonLayer.renderBlockingArmLayer(player, eventIn.getHand(), eventIn.getItemStack(), eventIn.getPoseStack(), eventIn.getMultiBufferSource(), eventIn.getPackedLight(), eventIn.getEquipProgress(), eventIn.getSwingProgress(), eventIn.getPartialTick());
                    }
                }
            }
        }
    }
}
