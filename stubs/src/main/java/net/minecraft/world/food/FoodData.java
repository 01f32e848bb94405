/* Stand-in for Minecraft's net.minecraft.world.food.FoodData (not the real class): only the members SpeedsCore calls. Real: food level, saturation and exhaustion, natural healing and starving. */
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** A player's hunger: food level (0..20), saturation (at most the food level) and exhaustion (0..40). */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    /** getFoodLevel */
    public int m_38702_() {
        return this.foodLevel;
    }

    /** setFoodLevel */
    public void m_38705_(int foodLevelIn) {
        this.foodLevel = foodLevelIn;
    }

    /** getSaturationLevel */
    public float m_38722_() {
        return this.saturationLevel;
    }

    /** Stand-in only: sets the saturation. */
    public void setSaturation(float saturationIn) {
        this.saturationLevel = saturationIn;
    }

    /** addExhaustion (capped at 40) */
    public void m_38703_(float exhaustionIn) {
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustionIn, 40.0F);
    }

    /**
     * Stand-in only: one server tick. Each 4 exhaustion costs 1 saturation, or 1 food when saturation is gone;
     * with food at 18 or more a hurt player heals 1 every 80 ticks (6 exhaustion); at 0 food it takes 1 starving
     * damage every 80 ticks down to 1 health.
     */
    public void tick(Player playerIn) {
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        if (this.foodLevel >= 18 && playerIn.m_21223_() > 0.0F && playerIn.m_21223_() < playerIn.getMaxHealth()) {
            if (++this.tickTimer >= 80) {
                playerIn.heal(1.0F);
                this.m_38703_(6.0F);
                this.tickTimer = 0;
            }
        } else if (this.foodLevel <= 0) {
            if (++this.tickTimer >= 80) {
                if (playerIn.m_21223_() > 1.0F) {
                    playerIn.m_6469_(playerIn.m_269291_().starve(), 1.0F);
                }
                this.tickTimer = 0;
            }
        } else {
            this.tickTimer = 0;
        }
    }

    /** Stand-in only: writes the food state into the player's tag. */
    public void addAdditionalSaveData(CompoundTag tagIn) {
        tagIn.m_128405_("foodLevel", this.foodLevel);
        tagIn.m_128405_("foodTickTimer", this.tickTimer);
        tagIn.m_128350_("foodSaturationLevel", this.saturationLevel);
        tagIn.m_128350_("foodExhaustionLevel", this.exhaustionLevel);
    }

    /** Stand-in only: reads the food state from the player's tag. */
    public void readAdditionalSaveData(CompoundTag tagIn) {
        if (tagIn.m_128441_("foodLevel")) {
            this.foodLevel = tagIn.m_128451_("foodLevel");
            this.tickTimer = tagIn.m_128451_("foodTickTimer");
            this.saturationLevel = tagIn.m_128457_("foodSaturationLevel");
            this.exhaustionLevel = tagIn.m_128457_("foodExhaustionLevel");
        }
    }
}
