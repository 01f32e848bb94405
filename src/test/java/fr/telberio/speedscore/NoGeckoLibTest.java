/*
 * Runs the host with the geckolib system property set to false. It checks that the GeckoLib-backed
 * abilities become missing-GeckoLib abilities, that the animated human type and the
 * GeckoLib-present dependency instances are absent, and that the player and hands still draw as
 * usual. Two listeners record every living-entity and hand render into DRAWN, noting whether the
 * render was cancelled by the time it reached them. An animation request must leave no animated
 * human behind and must produce no error output.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.dependencies.SpeedsCoreClientDependencies;
import fr.telberio.speedscore.common.dependencies.SpeedsCoreCommonDependencies;
import fr.telberio.speedscore.common.dependencies.geckolib.instances.GeckoLibPresentClientInstance;
import fr.telberio.speedscore.common.dependencies.geckolib.instances.GeckoLibPresentCommonInstance;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData.AbilityState;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The game without GeckoLib, started as -Dgeckolib=false does (its own JVM: the loader reads the mod list once): the GeckoLib abilities are missing, the no-op dependency instances are used and the render hooks draw nothing of their own. */
class NoGeckoLibTest extends HostTest {
    /**
     * Both listeners and both tests share this list, so a test clears it before the frames it
     * measures.
     */
    private static final List<String> DRAWN = new ArrayList<>();

    @BeforeAll
    static void withoutGeckoLib() {
        // Setting the property to false turns GeckoLib off, and it stays set for the rest of this
        // JVM.
        System.setProperty("geckolib", "false");
        // Running at LOWEST priority and receiving cancelled events, the listener sees each event
        // after the others. " replaced" therefore means some earlier listener cancelled the
        // vanilla render.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderLivingEvent.Pre.class, eventIn -> DRAWN.add(eventIn.getEntity().getClass().getSimpleName() + (eventIn.isCanceled() ? " replaced" : " drawn")));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderHandEvent.class, eventIn -> DRAWN.add(eventIn.getHand() + (eventIn.isCanceled() ? " replaced" : " drawn")));
    }

    @Test
    void theGeckoLibAbilitiesSayThatGeckoLibIsMissing() {
        // The gear goes into the bar. The trigger-bar key, hotbar key 1 and three ticks then try
        // to activate slot 0, which is long enough for the chat line to arrive.
        putInBar("speedscore:gear");
        assertInstanceOf(AbstractActiveAbility.MissingGeckoLibAbility.class, AbstractActiveAbility.getAbilityInstance(ItemsRegistry.GEAR.get()));
        assertInstanceOf(AbstractActiveAbility.MissingGeckoLibAbility.class, AbstractActiveAbility.getAbilityInstance(ItemsRegistry.DEBUG_ABILITY.get()));
        String activation = run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 3");
        assertTrue(activation.contains("[chat] GeckoLib is missing for this ability to work."), activation);
        // After the failed activation, the server's slot 0 stack is back to NO_STATE, so the
        // ability is not left half started.
        assertEquals(AbilityState.NO_STATE, AbilityData.getAbilityData(serverMenu().getStackInSlot(0)).getAbilityState(), "the slot goes back to no state");
    }

    @Test
    void nothingOfTheLayerIsRegisteredOrDrawnAndNothingFails() {
        assertFalse(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation(SpeedsCore.MOD_ID, "animated_human")));
        assertFalse(SpeedsCoreClientDependencies.GECKO_LIB_DEPENDENCY instanceof GeckoLibPresentClientInstance);
        assertFalse(SpeedsCoreCommonDependencies.GECKO_LIB_DEPENDENCY instanceof GeckoLibPresentCommonInstance);

        // With GeckoLib absent, asking for an animation must be harmless. Afterwards no animated
        // human exists and no render is cancelled.
        clientMenu().playAnimatedHumanAnimation(host.clientPlayer, new ResourceLocation(SpeedsCore.MOD_ID, "animations/effects/animated_human.animation.json"), "wave");
        // Cleared so that only the tick and the perspective toggle below are counted.
        DRAWN.clear();
        String output = run("tick", "key key.togglePerspective");
        // The first-person tick draws both hands and the toggle draws the player, and none of them
        // is cancelled.
        assertEquals(List.of("MAIN_HAND drawn", "OFF_HAND drawn", "LocalPlayer drawn"), DRAWN);
        assertNull(clientMenu().getAnimatedHuman());
        assertFalse(output.contains("Error"), output);
    }
}
