/*
 * Drives the SpeedsCore ability screens end to end through the inherited host. Each test feeds
 * run() chat commands, key presses, clicks, drags, scrolls and ticks, then checks the status text
 * of the last frame's draws and the slots of the server-side and client-side menus. Most checks
 * wait one or two ticks so a change can travel to the server and back before it is read. Tests
 * that add tabs or scroll the list restore the static tab list and the scroll position in finally
 * blocks. A few tests skip the host and call the menu, tab list and ability classes directly.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;

import fr.telberio.speedscore.client.menu.AbilityListMenu;
import fr.telberio.speedscore.client.screens.AbilityListScreen;
import fr.telberio.speedscore.client.screens.SelectionWheelScreen;
import fr.telberio.speedscore.client.screens.widgets.Tab;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The ability menu, its tabs and information view, the selection wheel and the HUD, driven by the example host's mouse and keys. */
class ScreensTest extends HostTest {
    /**
     * The command prefix that grants an active ability to the executing player; callers append the
     * ability id, as in ADD + "speedscore:gear".
     */
    private static final String ADD = "/speedscore abilities active @s add ";

    /** Puts Gear into the customize slot 18 and opens its information view. */
    private void openGearInformation() {
        // The trailing tick lets the move to slot 18 reach the server before callers inspect the
        // view.
        run(ADD + "speedscore:gear", "key key.open_menu", "click left 129 54", "click left 140 122", "click left 175 125", "tick");
    }

    private AbilityListScreen screen() {
        // Fails the test unless the client's screen field holds an AbilityListScreen, and returns
        // it already cast.
        return assertInstanceOf(AbilityListScreen.class, host.minecraft.f_91080_);
    }

    private List<GuiGraphics.Drawn> frame() {
        // Only the draw calls of the most recent frame; the energy bar test relies on this list
        // holding just the hotbar when energy is full.
        return host.minecraft.lastFrame().getDrawn();
    }

    private static AbilityItem.AbilityData data(ItemStack stackIn) {
        return AbilityItem.AbilityData.getAbilityData(stackIn);
    }

    @Test
    void theAbilityMenuShowsTheAbilitiesAndMovesThemOnBothSides() {
        run(ADD + "speedscore:gear", ADD + "speedscore:debug_ability", "key key.open_menu");
        String shown = run("click left 300 200", "status");
        // List slots are 18 pixels apart, so the first two abilities sit at x 121 and 139 on the
        // row at y 46.
        assertTrue(shown.contains("drew ITEM speedscore:gear at 121,46") && shown.contains("drew ITEM speedscore:debug_ability at 139,46"), shown);
        // Two clicks on the same slot pick the item up and put it back; the tooltip proves it
        // ended under the mouse again.
        assertTrue(run("click left 125 50", "click left 125 50", "status").contains("drew TOOLTIP \"Gear 2\""), "picked up and put down: its name under the mouse");

        // Shift-click moves the first list slot into bar slot 0; both menus are checked so the
        // client copy matches the server.
        run("click left shift 129 54");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 0));
        assertEquals("speedscore:gear", abilityIn(clientMenu(), 0));
        assertTrue(run("status").contains("drew ITEM speedscore:gear at 121,188"), "drawn in the bar");
        run("click left shift 129 192");
        // Gear returns to slot 29, ahead of debug_ability in 30, because 29 is the first free slot
        // of the list.
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 29), "back to the first free slot of the rows shown");

        // A plain pick-up at x 147 (slot 30) and drop at 140,122 moves debug_ability into the
        // customize slot 18 and leaves 30 empty.
        run("click left 147 54", "click left 140 122");
        assertEquals("speedscore:debug_ability", abilityIn(serverMenu(), 18));
        assertEquals("speedscore:debug_ability", abilityIn(clientMenu(), 18));
        assertEquals("", abilityIn(serverMenu(), 30));
    }

    @Test
    void theListScrollsByWheelAndBarAndShiftClickFillsTheRowsShown() {
        run(ADD + "speedscore:gear");
        // Gear plus 25 debug abilities fill slots 29 to 54, more than the rows shown, so the list
        // can scroll.
        for (int i = 0; i < 25; i++) {
            run(ADD + "speedscore:debug_ability");
        }
        try {
            run("key key.open_menu", "click left shift 129 54", "scroll -1", "tick");
            // Rows hold 8 slots: one row down, the list starts at slot 37 (29 + 8).
            assertTrue(run("status").contains("drew ITEM speedscore:debug_ability at 121,46"), "slot 37 heads the list");
            run("click left shift 129 192");
            assertEquals(1, ((AbilityListMenu) host.serverPlayer.f_36096_).getAbilityRowsOffset(), "the server follows the rows shown");
            // With offset 1 the shown slots 37-54 are taken, so the shift-clicked gear lands in
            // 55, not in the hidden slot 29.
            assertEquals("speedscore:gear", abilityIn(serverMenu(), 55), "slots 37-54 are full; 29 is not shown");
            assertEquals("speedscore:gear", abilityIn(clientMenu(), 55));

            // Dragging the scroll bar from y 64 to 98 reaches offset 2, where the list starts at
            // 45; slot 55 is then index 10, the third slot of the second row, drawn at 121 + 2*18
            // = 157 and 46 + 18 = 64.
            run("click left 274 64", "drag 274 98", "tick");
            assertTrue(run("status").contains("drew ITEM speedscore:gear at 157,64"), "slot 55 in the second row shown");
            // The extra tick lets the server see the offset set by the bar drag.
            run("tick");
            assertEquals(2, ((AbilityListMenu) host.serverPlayer.f_36096_).getAbilityRowsOffset());
        } finally {
            // Scrolls back to the top so the list position does not leak into later tests.
            run("scroll 1", "scroll 1", "tick");
        }
    }

    @Test
    void theInformationViewShowsAndCustomisesGear() {
        openGearInformation();
        String view = run("status");
        for (String text : List.of("\"Gear 2\" at 67,45", "\"Level\"", "\"1\" at 89,66", "\"150/target/s\"", "\"This ability has no description yet.\"", "\"Enhanced Aura Pro\"")) {
            assertTrue(view.contains(text), text + " in\n" + view);
        }
        // Tab buttons draw a diamond sword item, so its absence shows the information view hides
        // them.
        assertFalse(view.contains("minecraft:diamond_sword"), "no tab buttons");

        // Changes Gear's selection on the server; two ticks cover the round trip, after which the
        // name goes from "Gear 2" to "Gear 3".
        run("click left 290 66", "click left 290 150", "tick 2");
        assertEquals("Gear 3", serverName(18));
        assertTrue(run("status").contains("drew TEXT \"Gear 3\" at 67,45"), "the view shows the server's choice");
        run("scroll -1", "tick");
        assertTrue(run("status").contains("drew TEXT \"Gear 3\" at 277,133"), "the sub-options scrolled by one");

        // The button at 50,22 puts a duplicate of the viewed ability into the first free list
        // slot, 29; the one at 66,22 then removes it.
        run("click left 50 22", "tick 2");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 29), "a duplicate");
        run("click left 66 22", "tick 2");
        assertEquals("", abilityIn(serverMenu(), 29));
        run("click left 380 35", "tick");
        assertTrue(run("status").contains("drew ITEM minecraft:diamond_sword"), "back to the list with its tab buttons");
    }

    private String serverName(int slotIn) {
        ItemStack stack = serverMenu().getStackInSlot(slotIn);
        // Looks up the ability instance for the item in a server slot and asks it for the name,
        // which depends on the stack's data and so shows the chosen mode, "Gear 2" or "Gear 3".
        return AbstractActiveAbility.getAbilityInstance(stack.m_41720_()).getName(host.serverPlayer, data(stack)).getString();
    }

    @Test
    void theAdvancedTabPaintsTheSkinRestoresItAndFreesItOnClose() {
        openGearInformation();
        run("click left 290 82", "tick");
        // The skin shown in the advanced tab is the first drawn texture whose path starts with
        // "dynamic/"; its pixel at 10,12 is kept to compare against.
        ResourceLocation skin = frame().stream().map(GuiGraphics.Drawn::texture).filter(textureIn -> textureIn != null && textureIn.m_135815_().startsWith("dynamic/")).findFirst().orElseThrow();
        DynamicTexture texture = (DynamicTexture) host.minecraft.m_91097_().getTexture(skin);
        NativeImage image = texture.getPixels();
        int before = image.m_84985_(10, 12);

        // A left-button drag paints over the pixel and a right-button drag over the same spot puts
        // the original value back.
        run("click left 250 60", "drag 260 70");
        assertNotEquals(before, image.m_84985_(10, 12), "painted lighter");
        run("drag 260 70 right");
        assertEquals(before, image.m_84985_(10, 12), "the right button restores the skin");

        run("click left 380 35", "tick");
        // Closing the view must release the skin texture, so getPixels is expected to return null.
        assertNull(texture.getPixels(), "freed");
        assertTrue(run("status").contains("\"Enhanced Aura Pro\""), "back to the information view");
    }

    @Test
    void theTabButtonsSwitchTabs() {
        // An empty anonymous subclass with priority 5, which sorts it after the default tab.
        Tab other = new Tab(Component.m_237113_("Other"), 176, 166, AbilityListScreen.ABILITY_TAB, 5) {
        };
        AbilityListScreen.addTab(other);
        try {
            run(ADD + "speedscore:gear", "key key.open_menu", "tick");
            // The second tab's button is a 30x28 blit at 286,57, so a click at 300,70 falls inside
            // it.
            assertTrue(run("status").contains("drew BLIT speedscore:textures/gui/ability_tab.png at 286,57 size 30x28"), "the second tab's button");
            assertEquals(0, screen().getCurrentTabPositionIndex(), "the current tab's button is the first shown");
            // Selecting the second tab moves its button to position index 1 and hides the list
            // slots; the click at 305,45 then returns to tab 0.
            run("click left 300 70", "tick");
            assertEquals(1, screen().getCurrentTabIndex());
            assertEquals(1, screen().getCurrentTabPositionIndex());
            assertFalse(run("status").contains("drew ITEM speedscore:gear"), "the list's slots are hidden");
            run("click left 305 45", "tick");
            assertEquals(0, screen().getCurrentTabIndex());
            assertTrue(run("status").contains("drew ITEM speedscore:gear at 121,46"));
        } finally {
            // The tab list is static; removing the added tab keeps it out of every later test.
            AbilityListScreen.tabs.remove(other);
        }
    }

    @Test
    void theSelectionWheelMarksTheCurrentGearAndShowsTheServersChoice() {
        putInBar("speedscore:gear");
        // Sends the customization for bar slot 0 directly instead of through the screen, then
        // waits two ticks for it to apply.
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAbilityCustomizationMessage(0, ICustomizable.MainOption.SelectionModeMainOption.SELECTION_MODE, 1, 1));
        run("tick 2", "hold key.customization_key", "hold key.hotbar.1", "tick");
        assertInstanceOf(SelectionWheelScreen.class, host.minecraft.f_91080_);
        String wheel = run("status");
        // Wheel segments are told apart by their source rectangle: before the choice, the segment
        // at 183,180 uses the band at 200,68 and the one at 260,134 the plain band at 200,0.
        assertTrue(wheel.contains("wheel.png at 183,180 size 60x60 color ffffffff from 200,68"), "Gear 2 marked\n" + wheel);
        assertTrue(wheel.contains("wheel.png at 260,134 size 60x60 color ffffffff from 200,0"));

        // The click at 290,160 lies in the 60x60 segment at 260,134; afterwards the first segment
        // falls back to 200,0 and the clicked one uses 200,102.
        run("click left 290 160", "tick 2");
        assertEquals("Gear 3", serverName(0));
        wheel = run("status");
        assertTrue(wheel.contains("at 183,180 size 60x60 color ffffffff from 200,0") && wheel.contains("at 260,134 size 60x60 color ffffffff from 200,102"), wheel);
    }

    @Test
    void theEnergyBarShowsOnlyBelowMaxEnergy() {
        assertTrue(run("tick", "status").contains("drew BLIT minecraft:textures/gui/widgets.png at 122,218"));
        // At full energy the frame holds a single draw, the hotbar.
        assertEquals(1, frame().size(), "full: only the hotbar");
        run("/speedscore energy current deplete 300 @s", "tick");
        float ratio = clientMenu().getEnergy() / clientMenu().getMaxEnergy();
        int fill = (int) (90 * ratio);
        // The bar is 90 pixels tall and grows upward from y 97: at half energy fill is 45, so the
        // blit starts at 7 + 90 - 45 = 52 with size 14x45.
        assertTrue(run("status").contains("drew BLIT speedscore:textures/gui/ability_tab.png at 408," + (7 + 90 - fill) + " size 14x" + fill), "fill " + fill);
    }

    @Test
    void theAbilityBarShowsCastingAndTheUnusableCross() {
        putInBar("speedscore:debug_ability");
        // Until the ability bar is toggled on, its items are not drawn.
        assertFalse(run("tick", "status").contains("drew ITEM speedscore:debug_ability"), "the bar is off");
        run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 20");
        AbilityItem.AbilityData casting = data(clientMenu().getStackInSlot(0));
        // The casting overlay is 24 pixels at most and shrinks as the timer rises: timer 5 of 20
        // gives 24 * 0.75 = 18, drawn from y 241 - 18 = 223.
        int length = (int) (24 * (1 - (float) casting.getCastingTimer() / casting.getCastingDuration()));
        String status = run("status");
        assertTrue(status.contains("drew ITEM speedscore:debug_ability at 125,221"), status);
        assertTrue(status.contains("ability_hotbar.png at 124," + (241 - length) + " size 18x" + length + " color ffffffff from 0,"), "casting fill " + length + "\n" + status);

        run("key key.hotbar.1", "tick 5");
        AbilityItem.AbilityData cooling = data(clientMenu().getStackInSlot(0));
        assertEquals(AbilityItem.AbilityData.AbilityState.IN_COOLDOWN, cooling.getAbilityState());
        // During cooldown the grey cross grows with the cross ratio: 0.5 gives 12 pixels, from y
        // 229, tinted ff6c6d6c, next to the cooldown count.
        length = (int) (24 * cooling.getCrossRatio());
        status = run("status");
        assertTrue(status.contains("ability_hotbar.png at 124," + (241 - length) + " size 18x" + length + " color ff6c6d6c from 18,"), "the grey cross " + length);
        assertTrue(status.contains("drew TEXT \"" + cooling.getCooldownTimer() + "\""), "the cooldown count\n" + status);
    }

    @Test
    void harmlessMistakesMoveNothing() {
        putInBar("speedscore:debug_ability");
        run(ADD + "speedscore:gear", "key key.trigger_ability_bar", "key key.hotbar.1", "key key.open_menu");
        // The clicks try to shift out, pick up onto and swap with the casting bar slot, and to
        // drop items on empty areas; none may move anything on either side.
        run("click left shift 129 192", "click left 129 54", "click left 129 192", "click left 200 110", "click left 129 54", "click left 175 125", "click left 5 5");
        for (var menu : List.of(serverMenu(), clientMenu())) {
            assertEquals("speedscore:debug_ability", abilityIn(menu, 0), "casting: not moved nor swapped");
            assertEquals("speedscore:gear", abilityIn(menu, 29));
            assertEquals("", abilityIn(menu, 18));
        }
        assertTrue(screen().m_6262_().getCarried().m_41619_());
    }

    @Test
    void quickMoveGoesToTheRowsShownThenTheBarThenTheCustomizeSlot() {
        run(ADD + "speedscore:gear", ADD + "speedscore:debug_ability");
        // A separate menu with id 7 on the player's inventory; the assertions expect its moves to
        // appear in serverMenu(), so both work on the same stored abilities.
        AbilityListMenu menu = new AbilityListMenu(7, host.serverPlayer.getInventory());
        menu.setAbilityRowsOffset(5);
        // The offset is clamped: 5 becomes 2 and -1 becomes 0.
        assertEquals(2, menu.getAbilityRowsOffset());
        menu.setAbilityRowsOffset(-1);
        assertEquals(0, menu.getAbilityRowsOffset());

        // Menu index 19 is the first list slot shown; gear there moves to the first free bar slot,
        // 0.
        menu.m_7648_(host.serverPlayer, 19);
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 0), "list to the first free bar slot");
        menu.setAbilityRowsOffset(2);
        menu.m_7648_(host.serverPlayer, 0);
        // With offset 2 the first row shown starts at slot 45, so gear leaves the bar for 45.
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 45), "bar to the first row shown");

        // Copies of slot 30 fill all 18 bar slots, so a quick move can no longer use a bar.
        for (int slot = 0; slot < 18; slot++) {
            serverMenu().setStackInSlot(slot, serverMenu().getStackInSlot(30).m_41777_());
        }
        menu.m_7648_(host.serverPlayer, 19 + 16);
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 18), "the bars are full: the customize slot");
    }

    @Test
    void onlyAbilityItemsFitTheSlots() {
        AbilityListMenu menu = new AbilityListMenu(7, host.serverPlayer.getInventory());
        // The customize slot accepts the Gear item but refuses an ordinary item.
        assertTrue(menu.m_38853_(18).m_5857_(new ItemStack(ItemsRegistry.GEAR.get())));
        assertFalse(menu.m_38853_(18).m_5857_(new ItemStack(Items.f_42388_)));
    }

    @Test
    void tabsAreOrderedByPriorityTheNewestFirstAmongEquals() {
        Tab first = new Tab(Component.m_237113_("A"), 176, 166, AbilityListScreen.ABILITY_TAB, 5) {
        };
        Tab second = new Tab(Component.m_237113_("B"), 176, 166, AbilityListScreen.ABILITY_TAB, 5) {
        };
        Tab before = new Tab(Component.m_237113_("C"), 176, 166, AbilityListScreen.ABILITY_TAB, -1) {
        };
        Tab defaultTab = AbilityListScreen.getTab(0);
        try {
            AbilityListScreen.addTab(first);
            AbilityListScreen.addTab(second);
            AbilityListScreen.addTab(before);
            // Lower priority sorts first; among equal priorities the most recently added comes
            // first, so "B" precedes "A", and the default tab lies between -1 and 5.
            assertEquals(List.of(before, defaultTab, second, first), AbilityListScreen.tabs);
        } finally {
            // Restores the shared static list, leaving the default tab in place.
            AbilityListScreen.tabs.removeAll(List.of(first, second, before));
        }
    }

    @Test
    void theSubOptionLimitReplacesOrTogglesTheChoices() {
        ICustomizable gear = (ICustomizable) AbstractActiveAbility.getAbilityInstance(ItemsRegistry.GEAR.get());
        ResourceLocation activeGear = new ResourceLocation(SpeedsCore.MOD_ID, "active_gear");
        AbilityItem.AbilityData data = data(new ItemStack(ItemsRegistry.GEAR.get()));
        // The last argument is the limit on choices: with 1, choosing 3 replaces the earlier 1.
        gear.setConfiguration(data, activeGear, 1, 1);
        gear.setConfiguration(data, activeGear, 3, 1);
        assertEquals(List.of(3), gear.getConfiguration(data, activeGear), "one at most: replaced");

        // With limit 2, adding 1 gives [3, 1], the full list refuses 4, and choosing 3 again
        // removes it, leaving [1].
        gear.setConfiguration(data, activeGear, 1, 2);
        gear.setConfiguration(data, activeGear, 4, 2);
        assertEquals(List.of(3, 1), gear.getConfiguration(data, activeGear), "two at most: the third is refused");
        gear.setConfiguration(data, activeGear, 3, 2);
        assertEquals(List.of(1), gear.getConfiguration(data, activeGear), "chosen again: removed");
    }
}
