/*
 * Stores an ability's experience as a float under "currentExperience" inside a "levelingTag"
 * compound in the ability data's additional data, and derives the level from it at a fixed amount
 * per level. Every write funnels through setExperience, which clamps the value, stores it, and
 * fires the increase or decrease hook by comparing levels before and after. Only getMaxLevel must
 * be implemented.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.items.AbilityItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public interface ILevelingOld {
    default void onLevelIncrease(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
    }

    default void onLevelDecrease(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
    }

    /**
     * Levels are one-based: with the default 500 per level, 1200 experience gives (int)2.4 + 1 =
     * 3.
     */
    default int getLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // A zero rate is replaced by -1 so the division below never divides by zero.
        float experiencePerLevel = getExperiencePerLevel(userIn, abilityDataIn) != 0 ? getExperiencePerLevel(userIn, abilityDataIn) : -1f;
        return (int) (getExperience(userIn, abilityDataIn) / experiencePerLevel) + 1;
    }

    default void setLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int valueIn) {
        // Converts to a zero-based level clamped to the highest reachable one, e.g. max 5 and
        // value 9 give 4, stored as 4 * 500 = 2000 experience.
        valueIn = MathHelper.clamp(valueIn - 1, 0, getMaxLevel(userIn, abilityDataIn) - 1);
        setExperience(userIn, abilityDataIn, valueIn * getExperiencePerLevel(userIn, abilityDataIn));
    }

    default void addExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        this.setExperience(userIn, abilityDataIn, this.getExperience(userIn, abilityDataIn) + valueIn);
    }

    default void removeExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        this.setExperience(userIn, abilityDataIn, this.getExperience(userIn, abilityDataIn) - valueIn);
    }

    default void setExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, float valueIn) {
        int currentLevel;
        // Captured before the write so the comparison below can detect a level change.
        int previousLevel = this.getLevel(userIn, abilityDataIn);

        CompoundTag levelingTag = abilityDataIn.getAdditionalData().m_128441_("levelingTag") ? abilityDataIn.getAdditionalData().m_128469_("levelingTag") : new CompoundTag();

        // Caps experience at the start of the top level, e.g. max 5 gives 2000, so experience
        // never goes negative or past getMaxLevel.
        float newValue = MathHelper.clamp(valueIn, 0, (this.getMaxLevel(userIn, abilityDataIn) - 1) * this.getExperiencePerLevel(userIn, abilityDataIn));
        levelingTag.m_128350_("currentExperience", newValue);
        abilityDataIn.getAdditionalData().m_128365_("levelingTag", levelingTag);
        if (this instanceof IDuplicate) {
        }
        // Hooks fire at most once per call, even if the change spans several levels.
        if ((currentLevel = this.getLevel(userIn, abilityDataIn)) != -1 && previousLevel != -1) {
            if (currentLevel > previousLevel) {
                this.onLevelIncrease(userIn, abilityDataIn);
            } else if (currentLevel < previousLevel) {
                this.onLevelDecrease(userIn, abilityDataIn);
            }
        }
    }

    default float getExperience(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        // Missing tag or key reads as zero experience, i.e. level 1.
        CompoundTag levelingTag = abilityDataIn.getAdditionalData().m_128441_("levelingTag") ? abilityDataIn.getAdditionalData().m_128469_("levelingTag") : new CompoundTag();
        float currentExperience = 0f;
        if (levelingTag.m_128441_("currentExperience")) {
            currentExperience = levelingTag.m_128457_("currentExperience");
        }
        return currentExperience;
    }

    default float getExperiencePerLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn) {
        return 500f;
    }

    int getMaxLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);
}
