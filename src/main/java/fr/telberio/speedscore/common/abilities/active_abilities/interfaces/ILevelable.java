package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.items.AbilityItem.AbilityData;

import java.text.DecimalFormat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface ILevelable
{
    /**
     * Built from namespace and path, so the stored key is "speedscore:leveling_data".
     */
    final static String LEVELING_TAG = new ResourceLocation("speedscore", "leveling_data").toString();
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

    /**
     * @return The key under which the EXPERIENCE of this ability is stored.
     */
    String getLevelingKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);

    /**
     * @return The maximum level the ABILITY can have.
     */
    default int getMaxLevel(LivingEntity userIn, AbilityData abilityDataIn)
    {
        // With the default interval of 500, level 5 is reached at 2000 experience.
        return 5;
    }

    /**
     * The Experience required to change the USER's level.
     */
    default float getExperienceInterval(LivingEntity userIn, AbilityData abilityDataIn)
    {
        // Each level spans this much experience; with the default, levels begin at 0, 500, 1000,
        // 1500 and 2000.
        return 500;
    }

    /**
     * Called when the USER's level changes,
     *
     * @param levelChangeIn the difference between the old level and the new one,
     *                      negative value if it decreased, positive value if it increased.
     */
    default void onLevelChange(LivingEntity userIn, AbilityData abilityDataIn, int levelChangeIn)
    {
        return;
    }

    /**
     * @return The USER's level, starting at 1
     */
    default int getLevel(LivingEntity userIn, AbilityData abilityDataIn)
    {
        final float currentExperience = getExperience(userIn, abilityDataIn);
        // Levels start at 1 and the cast truncates: 0 to 499 gives 1, 500 gives 2, 1250 gives 3.
        return ((int)(currentExperience / this.getExperienceInterval(userIn, abilityDataIn)) + 1);
    }

    /**
     * @return The amount of EXPERIENCE the USER has earned.
     */
    default float getExperience(LivingEntity userIn, AbilityData abilityDataIn)
    {
        // Without the user menu capability, experience always reads as 0.
        final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null)
        {
            String key = this.getLevelingKey(userIn, abilityDataIn);
            CompoundTag data = userMenu.getServerToClientData();
            CompoundTag levelingData = data.m_128441_( LEVELING_TAG ) ? data.m_128469_( LEVELING_TAG ) : new CompoundTag();
            return levelingData.m_128441_( key ) ? levelingData.m_128457_( key ) : 0;
        }
        return 0;
    }

    /**
     * Sets the current EXPERIENCE to the given value, after checking if it can be and that actually, providing it can,
     * it also call the {@link #onLevelChange(LivingEntity, AbilityData, int)} method if the value given is enough to
     * change the level.
     *
     * @param newValueIn is clamped between 0 and the max set by the pair: {@link #getMaxLevel(LivingEntity, AbilityData)},
     *                   {@link #getExperienceInterval(LivingEntity, AbilityData)}.
     */
    default void setExperience(LivingEntity userIn, AbilityData abilityDataIn, float newValueIn)
    {
        final UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if (userMenu != null)
        {
            CompoundTag data = userMenu.getServerToClientData();
            CompoundTag levelingData = data.m_128441_( LEVELING_TAG ) ? data.m_128469_( LEVELING_TAG ) : new CompoundTag();
            // The cap is the first experience of the top level, so the level never exceeds the
            // maximum. With the defaults, 500 * (5 - 1) = 2000, which is level 5.
            float maxExperience = this.getExperienceInterval(userIn, abilityDataIn) * (this.getMaxLevel(userIn, abilityDataIn) - 1);

            String key = this.getLevelingKey(userIn, abilityDataIn);
            final float currentExperience = levelingData.m_128441_( key ) ? levelingData.m_128457_( key ) : 0;
            final float newExperience = MathHelper.clamp(newValueIn, 0, maxExperience);

            float experienceInterval = this.getExperienceInterval(userIn, abilityDataIn);
            // Both levels use the clamped value, so onLevelChange sees the real difference. For
            // example, going from 400 (level 1) to a requested 9000 (clamped to 2000, level 5)
            // passes +4.
            int currentLevel = (int)(currentExperience / experienceInterval) + 1;
            int newLevel = (int)(newExperience / experienceInterval)+ 1;
            int levelDif = (newLevel - currentLevel);
            // Runs before the new value is stored below, so reading experience inside
            // onLevelChange still gives the old value.
            if (levelDif != 0) this.onLevelChange(userIn, abilityDataIn, levelDif);

            // Setting the value it already has raises no synchronization flag.
            if (currentExperience != newExperience)
            {
                levelingData.m_128350_( key, newExperience );
                userMenu.addServerSynchronizationFlag( 4 );
            }

            data.m_128365_( LEVELING_TAG, levelingData );
        }
    }

    /**
     * Safer way to increase the EXPERIENCE, using {@link #setExperience(LivingEntity, AbilityData, float)}
     */
    default void increaseExperience(LivingEntity userIn, AbilityData abilityDataIn, float amountIn)
    {
        // The sum goes through the clamp, so overshooting the cap or going below 0 stops at the
        // bound.
        this.setExperience(userIn, abilityDataIn, this.getExperience(userIn, abilityDataIn) + amountIn);
    }

    /**
     * Safer way to decrease the EXPERIENCE, using {@link #setExperience(LivingEntity, AbilityData, float)}
     */
    default void decreaseExperience(LivingEntity userIn, AbilityData abilityDataIn, float amountIn)
    {
        this.setExperience(userIn, abilityDataIn, this.getExperience(userIn, abilityDataIn) - amountIn);
    }

    /**
     * Changes the USER's level to the given one, calculate for him the amount of EXPERIENCE he missed
     * and set it.
     */
    default void setLevel(LivingEntity userIn, AbilityData abilityDataIn, int newLevelIn)
    {
        // Gives the first experience of that level, for example level 3 gives 1000. Out-of-range
        // levels are clamped: level 0 gives -500, stored as 0, and level 9 gives 4000, stored as
        // 2000.
        float minimumMatchingExperience = (newLevelIn - 1) * this.getExperienceInterval(userIn, abilityDataIn);

        this.setExperience(userIn, abilityDataIn, minimumMatchingExperience);
    }

    /**
     * Increase the LEVEL of the USER, using {@link #setLevel(LivingEntity, AbilityData, int)}
     */
    default void increaseLevel(LivingEntity userIn, AbilityData abilityDataIn, int amountIn)
    {
        // Progress inside the current level is lost: 1250 (level 3) plus one level gives 1500, not
        // 1750.
        this.setLevel(userIn, abilityDataIn, this.getLevel(userIn, abilityDataIn) + amountIn);
    }

    /**
     * Decrease the LEVEL of the USER, using {@link #setLevel(LivingEntity, AbilityData, int)}
     */
    default void decreaseLevel(LivingEntity userIn, AbilityData abilityDataIn, int amountIn)
    {
        this.setLevel(userIn, abilityDataIn, this.getLevel(userIn, abilityDataIn) - amountIn);
    }
}
