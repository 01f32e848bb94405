package fr.telberio.speedscore.common.events;

import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorInterface;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.registries.ItemsRegistry;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/*
Class for all the forge events on the level object.
 */
@Mod.EventBusSubscriber(modid = "speedscore")
public class LevelEvents {

    /**
     * Fires whenever a player wakes up when asleep.
     * Converts part of the player's food into energy.
     */
    @SubscribeEvent
    public static void onSleepFinishedTimeEvent(final SleepFinishedTimeEvent eventIn) {
        // Players failing the m_36317_ filter, and players without a user menu, are left
        // untouched.
        for (Player sleepingPlayer : eventIn.getLevel().m_6907_().stream().filter(Player::m_36317_).toList()) {
            UserMenuInterface userMenu = sleepingPlayer.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if (userMenu != null) {
                FoodData foodData = sleepingPlayer.m_36324_();
                // Food is spent only up to the missing share of energy, and never beyond the food
                // held. With 30 of 100 energy and a food value of 16, missing is 0.7, the food
                // ratio is 0.8, so 0.7 is consumed.
                float missingEnergyRatio = 1f - (userMenu.getEnergy() / userMenu.getMaxEnergy()),
                        currentFoodRatio = foodData.m_38702_() / 20f,
                        foodToConsumeRatio = currentFoodRatio >= missingEnergyRatio ? missingEnergyRatio : currentFoodRatio;

                // Spending stops at a floor of 5 when the food value was at least 5, otherwise at
                // 0, and the result is truncated to an int. In the example, max(16 - 14, 5) = 5.
                // With food 4 and a ratio of 0.2, max(4 - 4, 0) = 0.
                int remainingFoodLevel = (int) Math.max(foodData.m_38702_() - 20f * foodToConsumeRatio, foodData.m_38702_() >= 5f ? 5f : 0f);
                // At least a tenth of max energy is restored even when no food is spent: 100 *
                // max(0, 0.1) = 10. In the example, 100 * 0.7 = 70 is restored in full, even
                // though the floor of 5 kept part of that food.
                float recoveredEnergy = (float) (userMenu.getMaxEnergy() * Math.max(foodToConsumeRatio, 0.1d));

                userMenu.recoverEnergy(recoveredEnergy);
                foodData.m_38705_(remainingFoodLevel);
            }
        }
    }

    /**
     * Fires at the beginning and end of each level tick.
     * Calls the tick() method of the LevelManipulator capability.
     */
    @SubscribeEvent
    public static void onLevelTickEvent(final TickEvent.LevelTickEvent eventIn) {
        // Only the START phase is used, so tick runs once per level tick. Levels where m_5776_()
        // is true are skipped.
        if (eventIn.phase == TickEvent.Phase.START && !eventIn.level.m_5776_()) {
            Level level = eventIn.level;
            LevelManipulatorInterface levelManipulator = level.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);
            if (levelManipulator != null) {
                levelManipulator.tick(level);
            }
        }
    }

    /**
     * Fires when the server is about to stop.
     * Calls the onServerStopping() method of the LevelManipulator capability.
     */
    @SubscribeEvent
    public static void onServerStoppingEvent(final ServerStoppingEvent eventIn) {
        for (Level level : eventIn.getServer().m_129785_()) {
            LevelManipulatorInterface levelManipulator = level.getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);
            if (levelManipulator != null) {
                levelManipulator.onServerStopping(level);
            }
        }
    }

    /**
     * Fires when an entity joins a level, either by being spawned or by loading in a new level.
     * Initializes all the DebugAbilityUser abilities and synchronizes the user_menu upon login.
     */
    @SubscribeEvent
    public static void onEntityJoinLevelEvent(final EntityJoinLevelEvent eventIn) {
        UserMenuInterface userMenu = eventIn.getEntity().getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null) {
            // Only entities passing m_8077_() whose m_7770_() text is exactly "DebugAbilityUser"
            // get the debug ability.
            if (eventIn.getEntity().m_8077_() && eventIn.getEntity().m_7770_().getString().equals("DebugAbilityUser")) {
                ItemStack itemStack = ItemsRegistry.DEBUG_ABILITY.get().m_7968_();
                // Ability data is initialized before the stack goes into the hidden slot, and the
                // slot is filled before it is triggered.
                AbilityItem.AbilityData.initializeAbilityData(itemStack);
                userMenu.setStackInSlot(UserMenuInterface.HIDDEN_ABILITY_SLOT_START, itemStack);
                userMenu.triggerActiveAbility(UserMenuInterface.HIDDEN_ABILITY_SLOT_START);
                userMenu.addServerSynchronizationFlag(193);
            }
            // Players get flag -1 when the level's f_46443_ is false. This also applies to a
            // DebugAbilityUser player that already got flag 193.
            if (eventIn.getEntity() instanceof Player && !eventIn.getLevel().f_46443_) {
                userMenu.addServerSynchronizationFlag(-1);
            }
        }
    }
}
