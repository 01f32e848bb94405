package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public interface ILeveling {

    default void onLevelIncrease(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
    }

    default void onLevelDecrease(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
    }

    /**
     * returns the current level (between 1 and the value from getMaxLevel(), NOT between 0 and max level)
     */
    default int getLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        CompoundTag levelingTag = abilityDataIn.getAdditionalData().m_128441_("levelingTag") ? abilityDataIn.getAdditionalData().m_128469_("levelingTag") : null;
        float currentExperience = 0;
        if (levelingTag != null && levelingTag.m_128441_("currentExperience")) {
            currentExperience = levelingTag.m_128457_("currentExperience");
        }

        // A zero rate is swapped for -1 so the division below never divides by zero.
        float experiencePerLevel = getExperiencePerLevel(userIn, abilityDataIn) != 0 ? getExperiencePerLevel(userIn, abilityDataIn) : -1.f;

        // Experience within a level is truncated, e.g. 1250 at 500 per level gives (int) 2.5 + 1 =
        // 3.
        return (int) (currentExperience / experiencePerLevel) + 1;
    }

    /**
     * Sets the current level (must be between 1 and the value from getMaxLevel(), NOT between 0 and max level)
     */
    default void setLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int valueIn) {
        // Level 3 at 500 per level clamps to 2 and stores 1000 experience. A level of 0 or below
        // stores 0.
        valueIn = MathHelper.clamp(valueIn - 1, 0, getMaxLevel(userIn, abilityDataIn) - 1);
        setExperience(userIn, abilityDataIn, valueIn * getExperiencePerLevel(userIn, abilityDataIn));
    }

    /**
     * Add an amount to the current experience pool
     */
    default void addExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        // Goes through setExperience so the cap and level-change callbacks apply.
        setExperience(userIn, abilityDataIn, getExperience(userIn, abilityDataIn) + valueIn);
    }

    /**
     * Remove an amount from the current experience pool
     */
    default void removeExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        // Removing more than is stored floors the pool at 0 through the clamp in setExperience.
        setExperience(userIn, abilityDataIn, getExperience(userIn, abilityDataIn) - valueIn);
    }

    /**
     * Sets a specific amount of total experience (must be between 0 and (maxLevel - 1) * getExperiencePerLevel())
     */
    default void setExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        // Read before the write so a level change can be detected afterwards.
        int previousLevel = getLevel(userIn, abilityDataIn);
        // A new tag is only attached to the ability data by the write-back below.
        CompoundTag levelingTag = abilityDataIn.getAdditionalData().m_128441_("levelingTag") ? abilityDataIn.getAdditionalData().m_128469_("levelingTag") : new CompoundTag();

        // clamp the experience to a level that exists
        float newValue = MathHelper.clamp(valueIn, 0.0F, (getMaxLevel(userIn, abilityDataIn) - 1) * getExperiencePerLevel(userIn, abilityDataIn));
        // Max level 5 at 500 per level caps at 2000, which is the start of level 5.
        levelingTag.m_128350_("currentExperience", newValue);
        abilityDataIn.getAdditionalData().m_128365_("levelingTag", levelingTag);
        // Make sure all instances of the ability have the same level/experience
        if (this instanceof IDuplicate) {
            ((IDuplicate) this).updateInstancesLevel(userIn, abilityDataIn);
        }

        // Read after the duplicate sync so it reflects the stored value.
        int currentLevel = getLevel(userIn, abilityDataIn);
        // Only notify when both levels are valid
        if (currentLevel != -1 && previousLevel != -1) {
            // A jump of several levels fires the callback only once.
            if (currentLevel > previousLevel) {
                onLevelIncrease(userIn, abilityDataIn);
            } else if (currentLevel < previousLevel) {
                onLevelDecrease(userIn, abilityDataIn);
            }
        }
    }

    /**
     * return the current experience points
     */
    default float getExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // A missing tag yields 0 without storing anything.
        CompoundTag levelingTag = abilityDataIn.getAdditionalData().m_128441_("levelingTag") ? abilityDataIn.getAdditionalData().m_128469_("levelingTag") : new CompoundTag();

        // defaults to no experience when none is stored
        float currentExperience = 0;
        if (levelingTag.m_128441_("currentExperience")) {
            currentExperience = levelingTag.m_128457_("currentExperience");
        }
        return currentExperience;
    }

    /**
     * Required experience amount to gain each level, default is 500.
     * Sub-interfaces and implementations may override this at their own discretion.
     */
    default float getExperiencePerLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return 500;
    }

    /**
     * The maximum level this ability can reach.
     * This explicitly defines the lowest and highest allowed level, as well as the approximate maximum capacity for the experience pool.
     */
    int getMaxLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);
}
