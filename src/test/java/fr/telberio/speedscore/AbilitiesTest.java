/*
 * Runs a client and server pair through HostTest's scripted commands (ticks, key presses, chat
 * commands, relogs, quits) and checks abilities on both sides. It covers the debug ability's
 * casting, passive and cooldown states with their energy costs, unusable marking, the level
 * manipulator and its game rule, gear customization and duplicates, experience, energy recovery,
 * trigger abilities, the debug effect, stats and explosions. Whenever a test sends a packet
 * directly with sendToServer, it runs at least one tick before reading the result. Most checks
 * read the server menu, and read the client menu where syncing matters.
 */
package fr.telberio.speedscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IUnusableAbility;
import fr.telberio.speedscore.common.abilities.trigger_abilities.AbstractTriggerAbility;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorInterface;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.helpers.LevelHelper;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData.AbilityState;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;
import fr.telberio.speedscore.server.config.ServerConfig;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The abilities at work in the example host: their lifecycle, energy, levels, triggers, effects, stats and the level manipulator. */
class AbilitiesTest extends HostTest {
    static {
        // Read once by the level manipulator: 100 blocks a tick for every test of this class
        ServerConfig.SERVER_CONFIG.levelManipulatorDestructionRate.set(100);
    }

    /**
     * Reads the ability data of the stack in one slot of a menu, so that serverMenu() and
     * clientMenu() can be compared slot by slot.
     */
    private static AbilityData data(UserMenuInterface menuIn, int slotIn) {
        return AbilityData.getAbilityData(menuIn.getStackInSlot(slotIn));
    }

    /** The debug ability in bar slot 0, the bar on, started with its hotbar key. */
    private void startDebugAbility() {
        // Pressing the bar key first turns the ability bar on, so hotbar key 1 triggers bar slot 0
        // instead of selecting an item slot.
        putInBar("speedscore:debug_ability");
        run("key key.trigger_ability_bar", "key key.hotbar.1");
    }

    /**
     * Counts air at height 63 within radius 30 of the origin: (30, 0) counts since 900 ≤ 900, but
     * (30, 1) does not since 901 > 900.
     */
    private int airBlocksInTheDisc() {
        int air = 0;
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) {
                if (x * x + z * z <= 900 && host.serverLevel.m_8055_(new BlockPos(x, 63, z)).m_60795_()) {
                    air++;
                }
            }
        }
        return air;
    }

    @Test
    void theDebugAbilityGoesThroughItsWholeLifecycle() {
        startDebugAbility();
        assertEquals(AbilityState.IN_CASTING, data(serverMenu(), 0).getAbilityState());
        // Starting uses 5 of the initial 1000 energy at once, leaving 995.
        assertEquals(995.0F, serverMenu().getEnergy(), "5 at the start");

        // 41 ticks cover the 40 casting ticks and the activation: 1000 − 5 − 2 × 5 − 50 = 935,
        // with a tolerance of 1.
        run("tick 41");
        assertEquals(AbilityState.PASSIVELY_ACTIVE, data(serverMenu(), 0).getAbilityState(), "after 40 ticks of casting it activated once");
        assertTrue(serverMenu().getTriggerAbilities().containsKey(new ResourceLocation(SpeedsCore.MOD_ID, "debug_trigger_ability")));
        assertEquals(935.0F, serverMenu().getEnergy(), 1.0F, "5 each 20 ticks of casting, 50 for the activation");
        run("tick 2");
        assertEquals(30.0F, host.serverPlayer.getMaxHealth());
        assertEquals(30.0F, host.clientPlayer.m_21223_(), "full health follows the max health on both sides");
        assertTrue(airBlocksInTheDisc() > 0, "the disc one block below is being destroyed");

        float energy = serverMenu().getEnergy();
        run("tick 20");
        assertEquals(energy - 5.0F, serverMenu().getEnergy(), "5 every 20 ticks while passive");

        run("key key.hotbar.1", "tick 2");
        assertEquals(AbilityState.IN_COOLDOWN, data(serverMenu(), 0).getAbilityState(), "triggered again it stops, then cools down");
        // Max health falls from 30 back to 20 once the ability stops, so its health boost lasts
        // only while it runs.
        assertEquals(20.0F, host.serverPlayer.getMaxHealth());
        assertEquals(AbilityState.IN_COOLDOWN, data(clientMenu(), 0).getAbilityState());
        // After 20 ticks of cooldown, the same key starts casting again.
        run("tick 20", "key key.hotbar.1");
        assertEquals(AbilityState.IN_CASTING, data(serverMenu(), 0).getAbilityState(), "it starts again");
    }

    @Test
    void shortOfEnergyTheAbilityIsMarkedUnusableAndStops() {
        putInBar("speedscore:debug_ability");
        // With only 40 energy the ability cannot start; two ticks let the unusable mark reach the
        // client menu.
        run("/speedscore energy current set 40", "tick 2");
        assertEquals(IUnusableAbility.GREEN_CROSS.getRGB(), data(clientMenu(), 0).getCrossColor(), "marked with its cross colour");
        assertTrue(data(clientMenu(), 0).isNotUsable());
        run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 2");
        assertEquals(AbilityState.NO_STATE, data(serverMenu(), 0).getAbilityState(), "it does not start");

        // Back at 1000 energy it starts, 45 ticks make it passive, and then dropping to 10 energy
        // ends it.
        run("/speedscore energy current set 1000", "tick 2", "key key.hotbar.1", "tick 45", "/speedscore energy current set 10", "tick 2");
        assertEquals(AbilityState.IN_COOLDOWN, data(serverMenu(), 0).getAbilityState(), "a passive ability short of energy stops");
    }

    @Test
    void theLevelManipulatorDestroysAtItsRateUnlessTheGameRuleForbidsIt() {
        startDebugAbility();
        // By tick 42 exactly one tick of destruction has run, so the count equals the rate set in
        // the static block.
        run("tick 42");
        assertEquals(100, airBlocksInTheDisc(), "100 blocks a tick");
        run("tick");
        assertEquals(200, airBlocksInTheDisc());
        // The disc has about π × 900 ≈ 2827 positions, so nearly all of them must be air once the
        // remaining queue is processed at quit.
        run("quit");
        assertTrue(airBlocksInTheDisc() > 2800, "stopping the server flushes the rest");
    }

    @Test
    void theGameRuleStopsTheQueueingAndTheClientFollowsIt() {
        // run returns the command feedback; the client level's copy of the rule is read right
        // after, without ticking.
        String feedback = run("/gamerule canAbilitiesAffectEnvironment false");
        assertTrue(feedback.contains("now set to: false"), feedback);
        assertFalse(host.minecraft.f_91073_.m_46469_().m_46170_(fr.telberio.speedscore.common.registries.GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT).m_46223_());
        startDebugAbility();
        run("tick 45");
        // With the rule off no block is queued, so the disc stays whole even past activation.
        assertEquals(0, airBlocksInTheDisc());
    }

    @Test
    void aPlayerWhoJoinsGetsTheGameRule() {
        // The relog means the client gets the rule's value when it joins, not from the change
        // itself.
        run("/gamerule canAbilitiesAffectEnvironment false", "relog");
        assertFalse(host.minecraft.f_91073_.m_46469_().m_46207_(fr.telberio.speedscore.common.registries.GameRulesRegistry.RULE_CAN_ABILITIES_AFFECT_ENVIRONMENT));
    }

    @Test
    void clientsReceiveTheManipulatorData() {
        // Writes a mark into the server level's manipulator data and flags it dirty; a single tick
        // must carry it to the client level's capability.
        LevelManipulatorInterface serverManipulator = host.serverLevel.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);
        serverManipulator.getAdditionalData().m_128405_("mark", 7);
        serverManipulator.markAdditionalDataDirty();
        run("tick");
        Level clientLevel = host.minecraft.f_91073_;
        assertEquals(7, clientLevel.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null).getAdditionalData().m_128451_("mark"));
    }

    @Test
    void theGearIsCustomizedAndOneInstanceStopsTheOthers() {
        // The two gears go into bar slots 0 and 1; the debug stick in the off hand is needed for
        // the trigger check at the end.
        putInBar("speedscore:gear");
        putInBar("speedscore:gear");
        run("give minecraft:debug_stick offhand");
        // The following tick handles the customization packet before the command lists the active
        // abilities.
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAbilityCustomizationMessage(0, new ResourceLocation(SpeedsCore.MOD_ID, "active_gear"), 2, 1));
        assertTrue(run("tick", "/speedscore abilities active @s get").contains("[0] Gear 2 and Gear 3 Combination"));

        // Each hotbar key gets two ticks, so the first gear is already running when the second
        // starts.
        run("key key.trigger_ability_bar", "key key.hotbar.1", "tick 2", "key key.hotbar.2", "tick 2");
        assertEquals(AbilityState.PASSIVELY_ACTIVE, data(serverMenu(), 1).getAbilityState());
        assertEquals(AbilityState.NO_STATE, data(serverMenu(), 0).getAbilityState(), "the second gear stopped the first (a gear has no cooldown)");
        assertTrue(serverMenu().getTriggerAbilities().containsKey(new ResourceLocation(SpeedsCore.MOD_ID, "debug_trigger_ability")), "the debug stick in the off hand adds the trigger");
    }

    @Test
    void gearDuplicatesStopAtFiveAndAreDestroyed() {
        // The added gear lands in slot 29, and seven add requests then test the cap.
        run("/speedscore abilities active @s add speedscore:gear");
        for (int i = 0; i < 7; i++) {
            SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAddDuplicateMessage(serverMenu().getStackInSlot(29)));
            run("tick");
        }
        // Slots 30 to 34 hold the five duplicates, so slot 35 stays empty although seven were
        // asked for.
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 34));
        assertEquals("", abilityIn(serverMenu(), 35), "five duplicates at most");

        // Removing through the duplicate in slot 32 empties that slot; removing through the
        // original in slot 29 then empties slot 30, the oldest duplicate.
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRemoveDuplicateMessage(serverMenu().getStackInSlot(32)));
        run("tick");
        assertEquals("", abilityIn(serverMenu(), 32), "a duplicate destroys itself");
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRemoveDuplicateMessage(serverMenu().getStackInSlot(29)));
        run("tick");
        assertEquals("", abilityIn(serverMenu(), 30), "the original destroys the oldest duplicate");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 29));
    }

    @Test
    void aDuplicateIsDestroyedOnlyInItsOwnAbilityAndNeverTheOriginal() {
        // The menu clicks at fixed screen positions move the gear before and after duplicating;
        // the assertion below expects the original at slot 31.
        run("/speedscore abilities active @s add speedscore:gear", "key key.open_menu", "click left shift 129 54", "key escape");
        addDuplicate(0);
        addDuplicate(0);
        run("key key.open_menu", "click left shift 129 196", "key escape");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 31), "the original back in the list after its two duplicates");
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRemoveDuplicateMessage(serverMenu().getStackInSlot(31)));
        run("tick");
        assertEquals("", abilityIn(serverMenu(), 29), "the oldest duplicate is destroyed");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 31), "the original stays");

        // The debug ability is duplicated from slot 29, and the removal through slot 33 must touch
        // only that ability's duplicates, sparing the gear's in slot 30.
        run("/speedscore abilities active @s add speedscore:debug_ability");
        addDuplicate(29);
        addDuplicate(29);
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRemoveDuplicateMessage(serverMenu().getStackInSlot(33)));
        run("tick");
        assertEquals("", abilityIn(serverMenu(), 33), "the debug ability's second duplicate is destroyed");
        assertEquals("speedscore:gear", abilityIn(serverMenu(), 30), "not the gear's second duplicate");
    }

    /**
     * Sends the duplicate request for the stack in a server slot, then ticks once so the next read
     * sees it.
     */
    private void addDuplicate(int slotIn) {
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAddDuplicateMessage(serverMenu().getStackInSlot(slotIn)));
        run("tick");
    }

    @Test
    void experienceRaisesTheLevelUpToItsCap() {
        run("/speedscore abilities active @s add speedscore:gear");
        // However much experience is added, the level shown by the command stays at 5, the cap.
        assertTrue(run("/speedscore abilities active @s level speedscore:gear increaseExp 100000", "/speedscore abilities active @s level speedscore:gear get").contains("(level 5,"));
    }

    @Test
    void energyComesBackAfterADepletionAndBySleeping() {
        // Depleting 500 leaves 500, and nothing comes back for the first 199 ticks.
        run("/speedscore energy current deplete 500", "tick 199");
        assertEquals(500.0F, serverMenu().getEnergy(), "nothing for 200 ticks");
        run("tick 61");
        // The next 61 ticks add 1.5 % of 1000 × 1.5 = 22.5, giving 522.5.
        assertEquals(522.5F, serverMenu().getEnergy(), 0.01F, "0.5 % + 1 % for food, x1.5 for saturation");
        run("tick 60");
        // Standing still adds 2.5 %: (1.5 % + 2.5 %) × 1000 × 1.5 = 60, giving 582.5.
        assertEquals(582.5F, serverMenu().getEnergy(), 0.01F, "+ 2.5 % standing still");

        // Regeneration II, weakness and zero saturation change the recovery rate for the next 60
        // ticks.
        host.serverPlayer.addEffect(new MobEffectInstance(MobEffects.f_19605_, 1000, 1));
        host.serverPlayer.addEffect(new MobEffectInstance(MobEffects.f_19613_, 1000, 0));
        host.serverPlayer.m_36324_().setSaturation(0.0F);
        run("tick 60");
        assertEquals(582.5F + 65.0F, serverMenu().getEnergy(), 0.01F, "(3.5 % + 9 % regeneration II) halved by weakness");

        // With food at 20, sleeping from 600 of 1000 refills the energy and eats 40 % of 20 = 8
        // food, leaving 12.
        host.serverPlayer.m_36324_().m_38705_(20);
        run("/speedscore energy current set 1000", "/speedscore energy current deplete 400", "sleep");
        assertEquals(1000.0F, serverMenu().getEnergy(), 0.01F);
        assertEquals(12, host.serverPlayer.m_36324_().m_38702_(), "the missing energy share (40 %) of the food is eaten");
    }

    @Test
    void aTriggerAbilityRunsStopsAndCoolsDownOnBothSides() {
        // The trigger is added and 200 ticks pass before it is started by its index 0 in the
        // menu's trigger map.
        run("/speedscore abilities trigger @s add speedscore:debug_trigger_ability", "tick 200");
        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeStartAbilityTriggerMessage(0));
        run("tick 4");
        AbstractTriggerAbility serverTrigger = serverMenu().getTriggerAbilities().values().iterator().next();
        assertEquals(AbstractTriggerAbility.States.IN_COOLDOWN, serverTrigger.getState());
        assertEquals(AbstractTriggerAbility.States.IN_COOLDOWN, clientMenu().getTriggerAbilities().values().iterator().next().getState());
        // 20 more ticks end the cooldown on the server.
        run("tick 20");
        assertEquals(AbstractTriggerAbility.States.STOPPED, serverTrigger.getState());
    }

    @Test
    void theDebugEffectBlocksWithTheDebugStickAndTheUseKey() {
        // The use key stays held across ticks, so the client tick handler reports the held use-key
        // state to the server.
        run("/speedscore abilities effect @s add speedscore:debug_effect", "hold key.use", "tick");
        assertTrue(run("hurt 5").contains("health 20.0 -> 15.0"), "without the stick the full hit lands");
        // 30 ticks separate the hits; then the debug stick is given so that the effect's blocking
        // applies.
        run("tick 30", "give minecraft:debug_stick", "tick");
        assertTrue(run("hurt 2").contains("health 15.0 -> 15.0"), "a small hit is cancelled");
        assertTrue(run("tick 30", "hurt 20").contains("health 15.0 -> 13.0"), "a big hit is cut to a tenth");
        // A z coordinate past 6 shows the block pushed the zombie away.
        assertTrue(host.mob.m_20189_() > 6.0D, "the zombie is knocked back");
    }

    @Test
    void statsRaiseTheJumpAndTheHealthFollowsItsMax() {
        // Half a block of jump boost is added to the base before the jump; the vertical speed must
        // pass 0.42, the vanilla jump.
        run("/speedscore stats JUMP_BOOST add ADD_TO_BASE 0.5 boost", "tick 3", "key key.jump");
        assertTrue(host.serverPlayer.m_20184_().f_82480_ > 0.42D, "a stronger jump");

        run("tick 60");
        // Health is 10 of 20 before the debug ability raises max health to 30, so keeping the
        // ratio gives 10 / 20 × 30 = 15.
        host.serverPlayer.m_36324_().m_38705_(10);
        host.serverPlayer.m_21153_(10.0F);
        startDebugAbility();
        run("tick 43");
        assertEquals(15.0F, host.serverPlayer.m_21223_(), 0.01F, "half health stays half of the new max");
    }

    @Test
    void deathAndLogoutForceTheActiveAbilitiesToStop() {
        startDebugAbility();
        // Dying ends the casting, and the 20 ticks afterwards let the cooldown run out before the
        // restart.
        run("die", "tick");
        assertFalse(data(serverMenu(), 0).getAbilityState() == AbilityState.IN_CASTING);
        run("tick 20", "key key.trigger_ability_bar", "key key.hotbar.1");
        assertEquals(AbilityState.IN_CASTING, data(serverMenu(), 0).getAbilityState(), "started again once cooled down");
        // The relog ends the running ability before the save, so it loads back in cooldown.
        run("relog", "tick 2");
        assertEquals(AbilityState.IN_COOLDOWN, data(serverMenu(), 0).getAbilityState(), "stopped by the logout before the save");
    }

    @Test
    void theAttributesAreInThePlayersSave() {
        // A base max health of 30 plus the stat modifier of 12 gives 42 after the relog.
        host.serverPlayer.m_21051_(Attributes.f_22276_).setBaseValue(30.0D);
        run("/speedscore stats MAX_HEALTH add ADD_TO_BASE 12 boost", "tick", "relog");
        assertEquals(42.0F, host.serverPlayer.getMaxHealth(), "the base value and the stat's modifier are back before the first tick");
    }

    @Test
    void aDebugAbilityUserJoinsWithTheDebugAbilityStarted() {
        // A bot player named DebugAbilityUser, added straight to the level, must at once hold the
        // debug ability in slot 19 in its ON_START state.
        ServerPlayer debugUser = new ServerPlayer(host.server, host.serverLevel, new GameProfile(UUID.randomUUID(), "Bot"));
        debugUser.setCustomName(Component.m_237113_("DebugAbilityUser"));
        host.serverLevel.m_7967_(debugUser);
        assertEquals("speedscore:debug_ability", abilityIn(menu(debugUser), 19));
        assertEquals(AbilityState.ON_START, data(menu(debugUser), 19).getAbilityState());
    }

    @Test
    void aBlockTooStrongForAnExplosionRayStopsThatRayOnly() {
        // into the floor: each column breaks its top stone (10 > 6) and stops at the next one, above a plank
        host.serverLevel.m_46597_(new BlockPos(0, 61, 2), Blocks.f_50705_.m_49966_());
        LevelHelper.makeLevelCylindricalExplosion(host.serverLevel, new Vec3(0.5, 63, 0.5), 3, 3, 10.0D, false, null);
        // on the floor: a stone beside the center stops its rays (5 < 6), planks on the other sides break (5 > 3)
        for (int x : new int[] {10, 20}) {
            // The same stone-and-plank layout is built at x 10 and x 20, so makeLevelExplosion and
            // makeExplosion are checked against identical rays.
            host.serverLevel.m_46597_(new BlockPos(x, 64, 1), Blocks.STONE.m_49966_());
            for (BlockPos plank : new BlockPos[] {new BlockPos(x, 64, 2), new BlockPos(x - 1, 64, 0), new BlockPos(x + 2, 64, 0)}) {
                host.serverLevel.m_46597_(plank, Blocks.f_50705_.m_49966_());
            }
        }
        LevelHelper.makeLevelExplosion(host.serverLevel, new Vec3(10.5, 64, 0.5), 3, 5.0D, false, null);
        LevelHelper.makeExplosion(host.serverLevel, new Vec3(20.5, 64, 0.5), 3, 5.0D, host.serverLevel.damageSources().genericKill(), 0.0F, false, true, null);
        // The quit processes the queued block changes before any position is checked.
        run("quit");
        for (BlockPos pos : new BlockPos[] {new BlockPos(2, 63, 0), new BlockPos(-2, 63, 0), new BlockPos(0, 63, -2)}) {
            assertTrue(host.serverLevel.m_8055_(pos).m_60795_(), "the top stone of every column breaks: " + pos);
        }
        assertFalse(host.serverLevel.m_8055_(new BlockPos(0, 61, 2)).m_60795_(), "the plank under a stopped column stays");
        for (int x : new int[] {10, 20}) {
            assertTrue(host.serverLevel.m_8055_(new BlockPos(x - 1, 64, 0)).m_60795_() && host.serverLevel.m_8055_(new BlockPos(x + 2, 64, 0)).m_60795_(), "the planks on the other rays break");
            assertFalse(host.serverLevel.m_8055_(new BlockPos(x, 64, 1)).m_60795_() || host.serverLevel.m_8055_(new BlockPos(x, 64, 2)).m_60795_(), "the stone and the plank behind it stay");
        }
    }
}
