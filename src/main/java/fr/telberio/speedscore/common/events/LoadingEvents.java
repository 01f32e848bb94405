package fr.telberio.speedscore.common.events;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.Gear;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.DebugEffectAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.DebugTriggerAbility;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.SpeedsCoreCommonDependencies;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.DebugActiveAbility;
import fr.telberio.speedscore.common.helpers.AbilityHelper;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.server_packets.SyncGamerulesMessage;
import fr.telberio.speedscore.common.registries.AttributesRegistry;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;
import fr.telberio.speedscore.common.registries.ItemsRegistry;
import fr.telberio.speedscore.server.commands.SpeedsCoreCommands;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Holds two subscriber classes: ModLoadingEvents listens on the mod bus and ForgeLoadingEvents on
 * the Forge bus. Both expose only static handlers.
 */
public final class LoadingEvents {

    /*
    Mod Bus
    -----------------------------------------------------------------------------------------------------------------*/
    /*
    Class for all the general mod events on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = "speedscore", bus = Mod.EventBusSubscriber.Bus.MOD)
    public class ModLoadingEvents {

        /**
         * This event is fired on both sides in parallel stages.
         * Registers the abilities, the network messages, the game rules and the mob effects related to each stat.
         */
        @SubscribeEvent
        public static void onFMLCommonSetupEvent(final FMLCommonSetupEvent eventIn) {
            // enqueueWork defers these registrations to the main thread after the parallel setup
            // stage, so the ability registries are not written concurrently. The items from
            // ItemsRegistry are registered by this point, so get() returns them.
            eventIn.enqueueWork(() -> {
                // Ability Registrations
                AbstractActiveAbility.registerActiveAbility(DebugActiveAbility.class, ItemsRegistry.DEBUG_ABILITY.get());
                // Each active ability class is paired with the item that carries it. The debug
                // ability uses the same DEBUG_ABILITY item that LevelEvents places in the hidden
                // slot.
                AbstractActiveAbility.registerActiveAbility(Gear.class, ItemsRegistry.GEAR.get());
                AbstractEffectAbility.registerAbilityEffect(DebugEffectAbility.class);
                AbstractTriggerAbility.registerTriggerAbility(DebugTriggerAbility.class);
            });

            // Network Registrations
            SpeedsCorePacketHandler.registerNetworkMessages();

            // Game Rules
            eventIn.enqueueWork(() -> GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT = GameRules.m_46189_("canAbilitiesAffectEnvironment", GameRules.Category.MISC, GameRules.BooleanValue.m_46252_(true,
                    (server, value) -> SpeedsCorePacketHandler.sendToAllPlayers(new SyncGamerulesMessage(SyncGamerulesMessage.GameRules.CAN_ABILITIES_AFFECT_ENVIRONMENT, value.m_46223_())))));

            // Register related effect keys
            for (EntityHelper.StatsController.Stats stat : EntityHelper.StatsController.Stats.values()) {
                // This loop runs directly in the setup stage, not in enqueueWork. Every stat scans
                // every registered mob effect. An effect whose m_19485_() map holds the stat's
                // related attribute is recorded under that stat, so one effect can appear under
                // several stats.
                for (MobEffect mobEffect : ForgeRegistries.MOB_EFFECTS.getValues()) {
                    if (mobEffect.m_19485_().containsKey(stat.getRelatedAttribute())) {
                        // STAT_RELATED_MOB_EFFECT_KEYS must already hold a collection for every
                        // stat, or this throws a NullPointerException.
                        EntityHelper.StatsController.Stats.STAT_RELATED_MOB_EFFECT_KEYS.get(stat).add(ForgeRegistries.MOB_EFFECTS.getKey(mobEffect));
                    }
                }
            }
        }

        /**
         * This event fires right after {@link EntityType.Builder#build(String)} and before the EntityType is registered to the game.
         * This is where attributes should be assigned for your Mob's various traits.
         */
        @SubscribeEvent
        public static void onEntityAttributeCreationEvent(final EntityAttributeCreationEvent eventIn) {
            // GeckoLib Event
            SpeedsCoreCommonDependencies.GECKO_LIB_DEPENDENCY.onEntityAttributeCreationEvent(eventIn);
        }

        /**
         * This event fires after
         * {@link EntityAttributeCreationEvent}, and allows for {@link Entity} attribute
         * extensions for types in {@link EntityType}. This event can also extend the max level
         * of an attribute added to an entity.
         * <p>
         * Mods should not call this during construction, as the backing EntityAttributes don't
         * exist at that point
         */
        @SubscribeEvent
        public static void onEntityAttributeModificationEvent(final EntityAttributeModificationEvent eventIn) {
            // Adds the JUMP_BOOST attribute to entity type f_20532_. Attributes for existing
            // entity types can only be added from this event.
            eventIn.add(EntityType.f_20532_, AttributesRegistry.JUMP_BOOST.get());
        }

        /**
         * Fired when a Registry is ready for objects to be registered into.
         * <p>
         * This event means that the game is ready for objects to be registered into the given
         * registry, or that objects have been inserted into the registry and are ready for retrieval.
         * The event parameters contain the Registry being operated on, and the objects being
         * used.
         */
        @SubscribeEvent
        public static void onRegisterEvent(final RegisterEvent eventIn) {
            // GeckoLib Event
            SpeedsCoreCommonDependencies.GECKO_LIB_DEPENDENCY.onRegisterEvent(eventIn);
        }
    }

    /* -----------------------------------------------------------------------------------------------------------------*/

    /*
    Forge Bus
    -----------------------------------------------------------------------------------------------------------------*/
    /*
    Class for all the forge events on the forge bus.
     */
    @Mod.EventBusSubscriber(modid = "speedscore")
    public class ForgeLoadingEvents {

        /**
         * Fires when entity capabilities are attached.
         * If the entity is able to possess abilities, attach a user_menu capability.
         */
        @SubscribeEvent
        public static void onAttachCapabilitiesToEntitiesEvent(AttachCapabilitiesEvent<Entity> eventIn) {
            Entity entity = eventIn.getObject();
            // Only entities accepted by AbilityHelper get a menu. An entity already exposing
            // USER_MENU is skipped, so a second provider is never attached.
            if (AbilityHelper.canEntityPossessAbilities(entity) && !entity.getCapability(UserMenuProvider.USER_MENU).isPresent()) {
                // The key must stay unique per entity, since Forge rejects a second capability
                // under the same key in one event.
                eventIn.addCapability(new ResourceLocation("speedscore", "user_menu"), new UserMenuProvider());
            }
        }

        /**
         * Fires when level capabilities are attached.
         * Attach a level_manipulator capability.
         */
        @SubscribeEvent
        public static void onAttachCapabilitiesToLevelEvent(AttachCapabilitiesEvent<Level> eventIn) {
            Level level = eventIn.getObject();
            // Every level gets one level manipulator, and the presence check keeps it from being
            // attached twice.
            if (!level.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).isPresent()) {
                eventIn.addCapability(new ResourceLocation("speedscore", "level_manipulator"), new LevelManipulatorProvider());
            }
        }

        /**
         * Fires when the server's command dispatcher is built.
         * Registers the SpeedsCore commands.
         */
        @SubscribeEvent
        public static void onRegisterCommandsEvent(final RegisterCommandsEvent eventIn) {
            // Commands are registered again each time the dispatcher is built.
            SpeedsCoreCommands.registerCommands(eventIn.getDispatcher());
        }
    }
}
