/*
 * Drives a fresh example host with the same lines a player or its standard input would type
 * (/speedscore commands, tick, relog, die, give, click) through HostTest.run, then checks the
 * printed text and the user menu read through the capability on the server or the client player.
 * Each test starts from a new host made in HostTest's BeforeEach, so the energy begins at 1000 of
 * 1000 and the first active ability lands in slot 29. The tests cover ability lists, state,
 * cooldown and level, energy clamping, stat modifiers, survival over relog and death, client sync
 * and loading a smaller save.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IMultiActivation;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuImplementation;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

/** The /speedscore commands typed by the player in the example host, and the user menu rules they rest on. */
class CommandsTest extends HostTest {

    @Test
    void activeAbilitiesAreAddedListedAndRemoved() {
        // Each add takes the next free slot from 29 upward, and a duplicate id gets its own slot:
        // debug_ability goes to 29 and the two gears to 30 and 31.
        String added = run("/speedscore abilities active @s add speedscore:debug_ability", "/speedscore abilities active @s add speedscore:gear",
                "/speedscore abilities active @s add speedscore:gear", "/speedscore abilities active @s get");
        // The printed output is passed as the failure message so a broken listing shows in the
        // report.
        assertTrue(added.contains("[29] Unnamed Ability") && added.contains("[30] Gear 2") && added.contains("[31] Gear 2"), added);

        // Remove takes a single instance, the one in slot 30. Slot 31 still holds its gear
        // afterwards, so the remaining abilities are not shifted down.
        assertTrue(run("/speedscore abilities active @s remove speedscore:gear").contains("Removed one Gear 2 from Dev"));
        assertEquals("", abilityIn(serverMenu(), 30));
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 31));

        // The gear added here takes the free slot 30, so removeAll has two instances to clear.
        run("/speedscore abilities active @s add speedscore:gear", "/speedscore abilities active @s removeAll speedscore:gear");
        assertFalse(serverMenu().hasAbility(ItemsRegistry.GEAR.get().m_7968_()), "removeAll <ability> removes every instance");
        // The int overload checks a slot index, not an item, so this confirms debug_ability stayed
        // in 29.
        assertTrue(serverMenu().hasAbility(29));

        // Without an id, removeAll clears every active ability, and get then prints the empty-list
        // message.
        assertTrue(run("/speedscore abilities active @s removeAll", "/speedscore abilities active @s get").contains("Dev has no active abilities"));
    }

    @Test
    void stateCooldownAndLevelOfAnAbility() {
        // setState takes a slot index while cooldown and level take an id. The gear is the only
        // ability here, so it sits in 29.
        run("/speedscore abilities active @s add speedscore:gear", "/speedscore abilities active @s setState 29 IN_COOLDOWN");
        assertEquals(AbilityItem.AbilityData.AbilityState.IN_COOLDOWN, AbilityItem.AbilityData.getAbilityData(serverMenu().getStackInSlot(29)).getAbilityState());

        assertTrue(run("/speedscore abilities active @s cooldown speedscore:gear set 100", "/speedscore abilities active @s cooldown speedscore:gear get").contains("[29] Gear 2 (cooldown: 100 ticks)"));
        assertTrue(run("/speedscore abilities active @s cooldown speedscore:gear reset", "/speedscore abilities active @s cooldown speedscore:gear get").contains("(cooldown: 0 ticks)"));

        // Level 4 with 1600 after adding 600 means the experience stood at 1000 after set 3. 1500
        // still reads as level 4, so taking 100 away did not drop the level.
        String levels = run("/speedscore abilities active @s level speedscore:gear set 3", "/speedscore abilities active @s level speedscore:gear increaseExp 600",
                "/speedscore abilities active @s level speedscore:gear get", "/speedscore abilities active @s level speedscore:gear decreaseExp 100", "/speedscore abilities active @s level speedscore:gear get");
        assertTrue(levels.contains("[29] Gear 2 (level 4, 1600.0 experience)") && levels.contains("(level 4, 1500.0 experience)"), levels);
    }

    @Test
    void tabCompletionOffersTheLiteralsAndTheAbilityIds() {
        // The tick lets the client catch up, because the suggestions for remove are read from the
        // client's level.
        run("/speedscore abilities active @s add speedscore:gear", "tick");
        // Suggestions for an ability id list every registered id that matches the typed prefix,
        // not only the ones the player owns.
        assertEquals("Suggestions: speedscore:debug_ability, speedscore:gear\n", run("suggest /speedscore abilities active @s add speedscore:"));
        assertEquals("Suggestions: speedscore:gear\n", run("suggest /speedscore abilities active Dev remove "), "only what Dev owns, read from the client's level");
        assertEquals("Suggestions: energy\n", run("suggest /speedscore ener"));
    }

    /**
     * Setting STOPPING through the command also records FORCED_STOP as the reason, which the next
     * lines check.
     */
    @Test
    void aStoppingStateIsSetWithAForcedStop() {
        run("/speedscore abilities active @s add speedscore:gear", "/speedscore abilities active @s setState 29 STOPPING");
        AbilityItem.AbilityData data = AbilityItem.AbilityData.getAbilityData(serverMenu().getStackInSlot(29));
        assertEquals(AbilityItem.AbilityData.AbilityState.STOPPING, data.getAbilityState());
        assertEquals(IMultiActivation.FORCED_STOP, data.getStoppingReason());
    }

    @Test
    void effectAndTriggerAbilitiesAreAddedListedAndRemoved() {
        String effects = run("/speedscore abilities effect @s add speedscore:debug_effect", "/speedscore abilities effect @s get");
        // Effect and trigger lists number from 0 and print the ability's class name together with
        // its interfaces.
        assertTrue(effects.contains("[0] DebugEffectAbility") && effects.contains("ITickEffect") && effects.contains("IBlockingEffect"), effects);
        String triggers = run("/speedscore abilities trigger @s add speedscore:debug_trigger_ability", "/speedscore abilities trigger @s get");
        assertTrue(triggers.contains("[0] DebugTriggerAbility") && triggers.contains("IDoubleKeyPress"), triggers);

        run("/speedscore abilities effect @s remove speedscore:debug_effect", "/speedscore abilities trigger @s removeAll");
        assertTrue(serverMenu().getEffectAbilities().isEmpty());
        assertTrue(serverMenu().getTriggerAbilities().isEmpty());
        // removeAll on an empty list is no error and prints the empty-list message.
        assertTrue(run("/speedscore abilities effect @s removeAll").contains("Dev has no effect abilities"));
    }

    @Test
    void energyAndMaxEnergyAreChangedAndClamped() {
        // Trace: 1000 - 300 = 700, then + 10 = 710. The target may be given as @s or left out.
        assertTrue(run("/speedscore energy current deplete 300 @s", "/speedscore energy current recover 10", "/speedscore energy current get @s").contains("Energy: 710.0 / 1000.0"));
        assertTrue(run("/speedscore energy current set 5000", "/speedscore energy current get").contains("Energy: 1000.0 / 1000.0"), "energy stops at the max");
        assertTrue(run("/speedscore energy current deplete 5000", "/speedscore energy current get").contains("Energy: 0.0 / 1000.0"), "energy stops at 0");
        // Raising the max leaves the current energy at 0, so the output reads 0.0 / 1100.0.
        assertTrue(run("/speedscore energy max add 100 @s", "/speedscore energy max get").contains("Energy: 0.0 / 1100.0"));
        // The energy is filled to 1100 first, so the lower max of 300 has to pull it down.
        run("/speedscore energy current set 1100", "/speedscore energy max set 300");
        assertEquals(300.0F, serverMenu().getEnergy(), "the energy follows a lower max");
        // Removing 50 from the max gives 250 and drags the current energy down with it, to 250 /
        // 250.
        assertTrue(run("/speedscore energy max remove 50", "/speedscore energy max get").contains("Energy: 250.0 / 250.0"));
    }

    @Test
    void statModifiersReachTheAttributeAfterATick() {
        // The modifier is named "bonus" so it can be removed by that name. It applies only after a
        // tick, which takes the attribute's value from 20 to 30.
        run("/speedscore stats MAX_HEALTH add ADD_TO_BASE 10 bonus", "tick");
        assertEquals(30.0D, host.serverPlayer.m_21051_(Attributes.f_22276_).m_22135_());
        assertTrue(run("/speedscore stats MAX_HEALTH get").contains("Max Health: 30.0 base"));
        // The attribute goes back to 20 only once the next tick has passed.
        run("/speedscore stats MAX_HEALTH remove bonus", "tick");
        assertEquals(20.0D, host.serverPlayer.m_21051_(Attributes.f_22276_).m_22135_());
    }

    @Test
    void theUserMenuSurvivesRelogAndDeath() {
        // Trace: 1000 - 400 = 600, the energy checked after each event.
        run("/speedscore abilities active @s add speedscore:gear", "/speedscore energy current deplete 400", "/speedscore abilities effect @s add speedscore:debug_effect",
                "/speedscore abilities trigger @s add speedscore:debug_trigger_ability");
        // Both lines run on the same host, so the death check also covers a menu that was reloaded
        // on relog.
        for (String line : new String[] {"relog", "die"}) {
            run(line, "tick");
            assertEquals("speedscore:gear", abilityIn(serverMenu(), 29), line);
            assertEquals(600.0F, serverMenu().getEnergy(), line);
            assertEquals(1, serverMenu().getEffectAbilities().size(), line);
            assertEquals(1, serverMenu().getTriggerAbilities().size(), line);
        }
    }

    @Test
    void theClientMenuFollowsTheServer() {
        run("tick 10", "/speedscore abilities active @s add speedscore:gear", "/speedscore energy current deplete 250", "/speedscore abilities effect @s add speedscore:debug_effect",
                "/speedscore abilities trigger @s add speedscore:debug_trigger_ability", "tick");
        // Trace: 1000 - 250 = 750, already on the client after the single tick that follows the
        // commands.
        assertEquals(750.0F, clientMenu().getEnergy());
        assertEquals("speedscore:gear", abilityIn(clientMenu(), 29));
        assertEquals(1, clientMenu().getEffectAbilities().size());
        assertEquals(1, clientMenu().getTriggerAbilities().size());
        // Removals must reach the client too, and again one tick is enough.
        run("/speedscore abilities effect @s removeAll", "/speedscore abilities trigger @s remove speedscore:debug_trigger_ability", "tick");
        assertTrue(clientMenu().getEffectAbilities().isEmpty() && clientMenu().getTriggerAbilities().isEmpty());
    }

    @Test
    void aRightClickPutsTheAbilityItemInTheMenu() {
        // A right click with the given gear in hand moves it into the first active slot, 29.
        run("give speedscore:gear", "click right");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 29));
        // The held stack is empty afterwards, so the item was moved and not copied.
        assertTrue(host.serverPlayer.m_21205_().m_41619_());
    }

    @Test
    void mistakesGiveTheirMessageAndTheGameGoesOn() {
        run("/speedscore abilities active @s add speedscore:gear");
        // The level argument has a lower bound of 1, enforced by the argument parser, whose
        // message is printed.
        assertTrue(run("/speedscore abilities active @s level speedscore:gear set 0").contains("Integer must not be less than 1, found 0"));
        assertTrue(run("/speedscore abilities active " + host.mob.m_20149_() + " get").contains("Zombie cannot use abilities"));
        // debug_ability is a valid id that Dev does not own, unlike the misspelled id checked
        // next.
        assertTrue(run("/speedscore abilities active @s cooldown speedscore:debug_ability get").contains("Dev does not have"));
        assertTrue(run("/speedscore abilities effect @s add speedscore:debug_efect").contains("Incorrect argument for command"), "an id that names no ability");
        // After the errors, the energy is untouched and later commands still run.
        assertTrue(run("/speedscore energy current get").contains("Energy: 1000.0 / 1000.0"));
    }

    @Test
    void anOldSaveGrowsTo69Slots() {
        UserMenuImplementation oldMenu = new UserMenuImplementation();
        oldMenu.setStackInSlot(5, ItemsRegistry.GEAR.get().m_7968_());
        CompoundTag save = oldMenu.serializeNBT();
        // Overwriting Size with 40 makes the save look like one from a menu with fewer slots.
        save.m_128405_("Size", 40);
        UserMenuImplementation loaded = new UserMenuImplementation();
        loaded.deserializeNBT(save);
        // Loading grows the menu to 69 slots and keeps the item in slot 5.
        assertEquals(69, loaded.getSlots());
        assertEquals("speedscore:gear", abilityIn(loaded, 5));
    }
}
