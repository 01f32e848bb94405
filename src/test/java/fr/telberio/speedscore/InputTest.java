/*
 * Drives the example host with key, hold, release, scroll, drag and tick lines, then checks the
 * open screen and container, the server's ability state, the client's hotbar selection, and the
 * mob's health, the player's position and view, or the printed status and chat. Most tests first
 * put an ability into bar slot 0 through HostTest.putInBar, which adds it and shift-clicks it into
 * the bar in the ability menu. A few tests call PlayerHelper or the packet handler directly, then
 * tick so the host handles the change.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.telberio.speedscore.client.events.InputEvents;
import fr.telberio.speedscore.client.menu.AbilityListMenu;
import fr.telberio.speedscore.client.screens.AbilityListScreen;
import fr.telberio.speedscore.client.screens.SelectionWheelScreen;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.helpers.PlayerHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

/** The SpeedsCore keys and the ability hooks, driven by the example host's key and mouse input. */
class InputTest extends HostTest {
    /**
     * The same id must be passed to lock and unlock, because unlocking takes the lock by its id.
     */
    private static final ResourceLocation LOCK = new ResourceLocation(SpeedsCore.MOD_ID, "test_lock");

    /**
     * Reads the state on the server's copy of the menu. After putInBar, slot 0 is the first bar
     * slot.
     */
    private AbilityItem.AbilityData.AbilityState serverState(int slotIn) {
        return AbilityItem.AbilityData.getAbilityData(serverMenu().getStackInSlot(slotIn)).getAbilityState();
    }

    @Test
    void theMenuKeyOpensTheAbilityMenu() {
        run("key key.open_menu");
        // The client shows the screen and the server opens the matching container.
        assertInstanceOf(AbilityListScreen.class, host.minecraft.f_91080_);
        assertInstanceOf(AbilityListMenu.class, host.serverPlayer.f_36096_);
    }

    @Test
    void theHotbarKeysTriggerTheBarOnlyWhileItIsOn() {
        putInBar("speedscore:debug_ability");
        run("key key.hotbar.1");
        // With the bar off, hotbar.1 only selects item slot 0 and the ability keeps NO_STATE.
        assertEquals(AbilityItem.AbilityData.AbilityState.NO_STATE, serverState(0), "with the bar off the key selects an item slot");
        assertEquals(0, host.clientPlayer.getInventory().selected);

        run("key key.trigger_ability_bar", "key key.hotbar.1");
        assertEquals(AbilityItem.AbilityData.AbilityState.IN_CASTING, serverState(0));
        // A second press on a casting ability stops it, and after one tick it is cooling down.
        run("key key.hotbar.1", "tick");
        assertEquals(AbilityItem.AbilityData.AbilityState.IN_COOLDOWN, serverState(0), "triggered again it stops, then cools down");

        // Toggling the bar off gives the hotbar keys back, so hotbar.2 selects slot 1.
        run("key key.trigger_ability_bar", "key key.hotbar.2");
        assertEquals(1, host.clientPlayer.getInventory().selected);
    }

    @Test
    void theSwitchKeySwapsTheBarsAndPlaysItsSound() {
        putInBar("speedscore:gear");
        // The switch moves the bar contents from slot 0 to slot 9 on both the server and the
        // client.
        String status = run("key key.switch_ability_bars", "status");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 9));
        assertEquals("speedscore:gear", abilityIn(clientMenu(), 9));
        assertTrue(status.contains("sound played: speedscore:switch_hotbars"), status);
    }

    @Test
    void lettingGoOfTheDebugAbilitysKeyStopsItOnlyWhileItCasts() {
        putInBar("speedscore:debug_ability");
        // Released after 10 ticks of casting, the ability stops and cools down.
        run("key key.trigger_ability_bar", "hold key.hotbar.1", "tick 10", "release key.hotbar.1", "tick 2");
        assertEquals(AbilityItem.AbilityData.AbilityState.IN_COOLDOWN, serverState(0), "let go while casting");
        // After waiting out the cooldown, holding for 45 ticks outlasts the cast, so the release
        // leaves it passively active.
        run("tick 20", "hold key.hotbar.1", "tick 45", "release key.hotbar.1", "tick 2");
        assertEquals(AbilityItem.AbilityData.AbilityState.PASSIVELY_ACTIVE, serverState(0), "let go after the cast");
    }

    /** Gear in bar slot 0 with its selection mode set to none, wheel or scroll, as its information view sends it. */
    private void chooseSelectionMode(int subOptionIn) {
        // Sub-option 0 is none, 1 the wheel and 2 scroll. The two ticks let the server handle the
        // packet before the next key line.
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAbilityCustomizationMessage(0, ICustomizable.MainOption.SelectionModeMainOption.SELECTION_MODE, subOptionIn, 1));
        run("tick 2");
    }

    @Test
    void theSelectionModeOpensTheWheelOrScrollsTheGears() {
        putInBar("speedscore:gear");
        run("hold key.customization_key", "hold key.hotbar.1", "tick");
        // With the default mode of none, holding the customization key and hotbar.1 opens no
        // screen.
        assertNull(host.minecraft.f_91080_, "no selection by default");

        // The key is released so that the next hold after the mode change is a new press.
        run("release key.hotbar.1");
        chooseSelectionMode(1);
        run("hold key.hotbar.1", "tick");
        assertInstanceOf(SelectionWheelScreen.class, host.minecraft.f_91080_);
        run("release key.hotbar.1", "tick");
        assertNull(host.minecraft.f_91080_);

        chooseSelectionMode(2);
        // One scroll step down moves the gear from Gear 2 to Gear 3. The status prints it twice,
        // once for each side.
        String scrolled = run("hold key.hotbar.1", "tick", "scroll -1", "tick 2", "status");
        assertNull(host.minecraft.f_91080_);
        assertEquals(2, scrolled.split("slot 0: Gear 3 ").length - 1, "on both sides\n" + scrolled);
        assertEquals(0, host.clientPlayer.getInventory().selected, "the wheel step is taken");
        // Scrolling back up returns it to Gear 2 on both sides.
        assertEquals(2, run("scroll 1", "tick 2", "status").split("slot 0: Gear 2 ").length - 1);
    }

    @Test
    void aQuickDoublePressStartsTheDebugTrigger() {
        run("/speedscore abilities trigger @s add speedscore:debug_trigger_ability", "tick 200");
        // Presses 10 ticks apart are too slow to count as a double press.
        String slow = run("key key.forward", "tick 10", "key key.forward");
        assertFalse(slow.contains("Hello There"), slow);
        String quick = run("key key.forward", "key key.forward", "tick");
        assertTrue(quick.contains("[chat] Hello There !"), quick);
        // The f_82480_ component of the vector given by m_20184_ must exceed 1.0.
        assertTrue(host.clientPlayer.m_20184_().f_82480_ > 1.0D, "thrown upward");
    }

    @Test
    void aPressBeforeARelogMakesNoDoublePressAfterIt() {
        // Two presses far apart: the last one is a first press whatever an earlier test left
        run("/speedscore abilities trigger @s add speedscore:debug_trigger_ability", "tick 100", "key key.forward", "tick 20", "key key.forward", "tick 20", "relog", "tick 5");
        // The press before the relog must not pair with this one.
        String after = run("key key.forward", "tick 3");
        assertFalse(after.contains("Hello There"), after);
    }

    @Test
    void theGearReadsTheKeysItIsSensitiveTo() {
        putInBar("speedscore:gear");
        // With the bar off, the wheel moves the hotbar selection from 0 to 1.
        run("scroll -1");
        assertEquals(1, host.clientPlayer.getInventory().selected, "the wheel moves the hotbar selection");
        run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 3", "scroll -1");
        // Once the gear is triggered and passive it takes the wheel, and the selection stays at 1.
        assertEquals(1, host.clientPlayer.getInventory().selected, "the passive Gear takes the wheel");
        run("key K", "tick");
        // A single press of K is not a repeat, so the mob keeps its 20 health.
        assertEquals(20.0F, host.mob.m_21223_(), "a press of K is no repeat");
        // Held for two ticks, K repeats and the mob's health drops to 0 or below.
        run("hold K", "tick 2", "release K");
        assertTrue(host.mob.m_21223_() <= 0.0F);
        String jump = run("key key.jump");
        assertTrue(jump.contains("The jump key was pressed from client side.") && jump.contains("The jump key was pressed from server side."), jump);
    }

    @Test
    void theUseKeyTellsTheServerWhileItIsHeld() {
        run("hold key.use", "tick");
        // The server's flag follows the held key after one tick and clears one tick after the
        // release.
        assertTrue(serverMenu().isHoldingRightClick());
        run("release key.use", "tick");
        assertFalse(serverMenu().isHoldingRightClick());
    }

    @Test
    void aMovementLockStopsThePlayerUntilRemoved() {
        PlayerHelper.lockMovements(host.clientPlayer, LOCK);
        run("hold key.forward", "tick 5");
        // While locked, holding forward for 5 ticks leaves the value from m_20189_ at 0.5. Once
        // unlocked, it passes 0.6.
        assertEquals(0.5D, host.serverPlayer.m_20189_(), 1.0E-6D);
        PlayerHelper.unlockMovements(host.clientPlayer, LOCK);
        run("tick 5", "release key.forward");
        assertTrue(host.serverPlayer.m_20189_() > 0.6D);
    }

    @Test
    void deathClearsTheCameraLocks() {
        PlayerHelper.lockCamera(host.clientPlayer, LOCK);
        run("tick", "drag 100 0", "tick");
        // The drag does not turn the locked view. Death then has to empty
        // InputEvents.lockCameraKeys.
        assertEquals(0.0F, host.serverPlayer.m_146908_(), "the locked view does not turn");
        run("die");
        assertTrue(InputEvents.lockCameraKeys.isEmpty());
    }
}
