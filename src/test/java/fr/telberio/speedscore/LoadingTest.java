/*
 * Checks, in one test, that building an ExampleHost leaves the mod's registry entries, config
 * specs and common-setup results in place. Every assertion reads global state that loading fills:
 * Forge registries, the mod loading context's config list, the ability instance maps and the game
 * rule table. The host must therefore be built before anything is read. Apart from sending one
 * packet, the test only reads that state.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;

import fr.telberio.speedscore.client.config.ClientConfig;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.effect_abilities.AbstractEffectAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.dependencies.geckolib.client.renderers.AnimatedHumanRenderer;
import fr.telberio.speedscore.common.dependencies.geckolib.instances.GeckoLibPresentCommonInstance;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.server_packets.SyncGamerulesMessage;
import fr.telberio.speedscore.common.registries.AttributesRegistry;
import fr.telberio.speedscore.common.registries.GameRulesRegistry;
import fr.telberio.speedscore.server.config.ServerConfig;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/** The mod loaded by the stand-in loader, as the example host loads it, has registered all its parts. */
class LoadingTest {

    /**
     * Each path is looked up under the mod's namespace and is itself the failure message, so the
     * first missing entry is named. With no paths, nothing is checked.
     */
    private static void assertRegistered(IForgeRegistry<?> registryIn, String... pathsIn) {
        for (String path : pathsIn) {
            assertTrue(registryIn.containsKey(new ResourceLocation(SpeedsCore.MOD_ID, path)), path);
        }
    }

    @Test
    void theModRegistersEverythingItDeclares() {
        // Building the host runs the mod's loading, and every assertion below depends on it, so
        // this must come first.
        ExampleHost host = new ExampleHost();

        assertRegistered(ForgeRegistries.ITEMS, "debug_ability", "gear");
        assertRegistered(ForgeRegistries.ENTITY_TYPES, "synced_falling_block_entity", "animated_human");
        // Being registered is not enough for the animated human: it must also have default
        // attributes, and the host's client must choose AnimatedHumanRenderer for it.
        assertNotNull(DefaultAttributes.getSupplier(GeckoLibPresentCommonInstance.ANIMATED_HUMAN), "the animated human has its attributes");
        assertInstanceOf(AnimatedHumanRenderer.class, host.minecraft.m_91290_().m_114382_(GeckoLibPresentCommonInstance.ANIMATED_HUMAN.m_20615_(host.minecraft.f_91073_)));
        assertRegistered(ForgeRegistries.ATTRIBUTES, "jump_boost");
        // The jump boost must be in the registry and must also be present on the host's server
        // player.
        assertNotNull(host.serverPlayer.m_21051_(AttributesRegistry.JUMP_BOOST.get()));
        assertRegistered(ForgeRegistries.COMMAND_ARGUMENT_TYPES, "active_ability", "effect_ability", "trigger_ability", "target_active_ability", "target_effect_ability", "target_trigger_ability");
        assertRegistered(ForgeRegistries.MENU_TYPES, "ability_list");
        assertRegistered(ForgeRegistries.SOUND_EVENTS, "switch_hotbars");

        List<ModConfig> configs = ModLoadingContext.get().getConfigs();
        // Each config is matched on both its type and the exact spec object, so a spec registered
        // for the wrong side fails.
        assertTrue(configs.stream().anyMatch(config -> config.getType() == ModConfig.Type.CLIENT && config.getSpec() == ClientConfig.CLIENT_CONFIG_SPEC));
        assertTrue(configs.stream().anyMatch(config -> config.getType() == ModConfig.Type.SERVER && config.getSpec() == ServerConfig.SERVER_CONFIG_SPEC));

        // Common setup
        assertEquals(Set.of("speedscore:debug_ability", "speedscore:gear"), AbstractActiveAbility.ACTIVE_ABILITY_INSTANCES.keySet().stream().map(ResourceLocation::toString).collect(Collectors.toSet()));
        // The active abilities above are compared as an exact set. The effect and trigger maps
        // only need to hold their debug entries, so other entries may be present.
        assertTrue(AbstractEffectAbility.EFFECT_ABILITY_INSTANCES.containsKey(new ResourceLocation(SpeedsCore.MOD_ID, "debug_effect")));
        assertTrue(AbstractTriggerAbility.TRIGGER_ABILITY_INSTANCES.containsKey(new ResourceLocation(SpeedsCore.MOD_ID, "debug_trigger_ability")));
        // This only checks that broadcasting a game rule sync message to all players does not
        // throw once loading is done.
        assertDoesNotThrow(() -> SpeedsCorePacketHandler.sendToAllPlayers(new SyncGamerulesMessage(SyncGamerulesMessage.GameRules.CAN_ABILITIES_AFFECT_ENVIRONMENT, true)));
        assertTrue(GameRules.getRegisteredRules().containsKey(GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT));
    }
}
