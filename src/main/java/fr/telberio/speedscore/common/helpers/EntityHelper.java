/*
 * Helper routines for entities: moving an entity to a point, replacing attribute modifiers by
 * UUID, picking the entity or block along an entity's view, a counter-driven energy regeneration
 * whose state lives in the user-menu capability's server data, and proportional health rescaling.
 * StatsController keeps one table of keyed Modifiers per Stats value and folds them over the value
 * read from the entity's attribute in a fixed order: plain additions, then multiplications, then
 * additions scaled by a base value. Health rescaling takes two calls in order: shouldScaleHealth
 * records max health before a change, and performAdditionlProcessing rescales current health after
 * it and clears the record.
 */
package fr.telberio.speedscore.common.helpers;

import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.registries.AttributesRegistry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

public final class EntityHelper {

    public static Predicate<Entity> DEFAULT_GET_TARGETED_ENTITY = (entity) -> {
        return !entity.m_5833_() && entity.m_6087_(); //Is not a spectator AND can be picked
    };
    /**
     * Accepts every entity, including those the default filter rejects.
     */
    public static Predicate<Entity> NO_PREDICATE = (entity) -> { return true; };

    /**
     * End crystals are not moved in place: the old one is discarded and a fresh EndCrystal is
     * spawned in the same level at the target, so only level and position carry over. Every other
     * entity goes through m_6021_ with the target coordinates.
     */
    public static void moveEntity(Entity entityIn, Vec3 positionIn) {
        if(entityIn instanceof EndCrystal) {
            entityIn.m_142687_(Entity.RemovalReason.DISCARDED);
            EndCrystal endCrystal = new EndCrystal(entityIn.m_9236_(), positionIn.m_7096_(), positionIn.m_7098_(), positionIn.m_7094_());
            endCrystal.m_31056_(false);
            entityIn.m_9236_().m_7967_(endCrystal);
        } else {
            entityIn.m_6021_(positionIn.m_7096_(), positionIn.m_7098_(), positionIn.m_7094_());
        }

    }

    /**
     * The modifier with uuidIn is removed before the new one is added, so repeated calls with one
     * UUID replace the modifier instead of stacking it. The entity must have the attribute: if
     * m_21051_ returns null, the first call on attributeInstance throws a NullPointerException.
     */
    public static void addModifier(LivingEntity livingEntityIn, Attribute attributeIn, double amountIn, AttributeModifier.Operation operationIn, UUID uuidIn, String nameIn) {
        AttributeInstance attributeInstance = livingEntityIn.m_21051_(attributeIn);
        attributeInstance.m_22120_(uuidIn);
        AttributeModifier modifier = new AttributeModifier(uuidIn, nameIn, amountIn, operationIn);
        livingEntityIn.m_21051_(attributeIn).m_22118_(modifier);
    }
    /**
     * Has the same precondition as addModifier: the entity must have the attribute.
     */
    public static void removeModifier(LivingEntity livingEntityIn, Attribute attributeIn, UUID uuidIn) {
        AttributeInstance attributeInstance = livingEntityIn.m_21051_(attributeIn);
        attributeInstance.m_22120_(uuidIn);
    }

    //Similar to the original Pick Block system, but with an additional distanceIn parameter
    public static Optional<Entity> getTargetedEntity(@Nullable Entity entityIn, int distanceIn, Predicate<Entity> predicateIn) {
        // A null entity yields an empty result instead of an exception.
        if (entityIn == null) {
            return Optional.empty();
        } else {
            Vec3 startPos = entityIn.m_146892_();
            // The ray starts at m_146892_ and runs along m_20252_(1.0F) scaled to distanceIn
            // blocks.
            Vec3 reachVec = entityIn.m_20252_(1.0F).m_82490_(distanceIn);
            Vec3 endPos = startPos.m_82549_(reachVec);
            // Candidates come from the entity's box stretched along the whole ray and grown by 1
            // on every side, so entities just beside the ray are still tested.
            AABB searchBox = entityIn.m_20191_().m_82369_(reachVec).m_82400_(1.0D);
            // Squared distances are compared so no square root is needed; distanceIn 5 gives 25.
            int maxDistanceSquared = distanceIn * distanceIn;
            EntityHitResult hitResult = ProjectileUtil.m_37287_(entityIn, startPos, endPos, searchBox, predicateIn, maxDistanceSquared);
            if (hitResult == null) {
                return Optional.empty();
            } else {
                // A hit is kept only if its location lies within distanceIn of the start: with
                // distanceIn 5, a hit 5.2 blocks away (27.04 > 25) gives an empty result.
                return startPos.m_82557_(hitResult.m_82450_()) > maxDistanceSquared ? Optional.empty() : Optional.of(hitResult.m_82443_());
            }
        }
    }
    /**
     * Builds a direction from the two rotation angles, scales it to maxDistanceIn, optionally
     * pulls the end point back into loaded chunks, then clips a ray from the eye position to that
     * end point.
     */
    public static BlockHitResult getEntityLookedBlock(Entity entityIn, double maxDistanceIn, ClipContext.Block blockModeIn, ClipContext.Fluid fluidModeIn, boolean shouldCheckInLoadedChunkIn) {
        float xRot = entityIn.m_146909_();
        float yRot = entityIn.m_146908_();
        Vec3 eyePosition = entityIn.m_146892_();
        float yawCos = Mth.m_14089_(-yRot * MathHelper.DEGREES_TO_RADIANS_FACTOR_F - (float)Math.PI);
        float yawSin = Mth.m_14031_(-yRot * MathHelper.DEGREES_TO_RADIANS_FACTOR_F - (float)Math.PI);
        float horizontalScale = -Mth.m_14089_(-xRot * MathHelper.DEGREES_TO_RADIANS_FACTOR_F);
        float pitchSin = Mth.m_14031_(-xRot * MathHelper.DEGREES_TO_RADIANS_FACTOR_F);
        // Both horizontal parts are scaled by horizontalScale, while pitchSin alone gives the
        // vertical part; all three are then multiplied by maxDistanceIn.
        float lookX = yawSin * horizontalScale;
        float lookZ = yawCos * horizontalScale;
        Vec3 endPos = eyePosition.m_82520_(lookX * maxDistanceIn, pitchSin * maxDistanceIn, lookZ * maxDistanceIn);
        if(shouldCheckInLoadedChunkIn) {
            //Step the end point back towards the eyes until it lies in a loaded chunk
            float checkedDistance = 0.7f;
            // Each pass moves the end point 0.7 closer to the eyes. With maxDistanceIn 2 the
            // distances tried are 2, 1.3 and 0.6; the loop then stops because checkedDistance
            // reaches 2.1. If no tried point passes the check, the last shortened point is used
            // anyway.
            while (!entityIn.m_9236_().m_7726_().m_5563_(SectionPos.m_235865_(endPos.m_7096_()), SectionPos.m_235865_(endPos.m_7094_())) && checkedDistance < maxDistanceIn) {
                endPos = eyePosition.m_82520_(lookX * (maxDistanceIn - checkedDistance), pitchSin * (maxDistanceIn - checkedDistance), lookZ * (maxDistanceIn - checkedDistance));
                // The compound assignment narrows the double sum back to float.
                checkedDistance += 0.7D;
            }
        }
        return entityIn.m_9236_().m_45547_(new ClipContext(eyePosition, endPos, blockModeIn, fluidModeIn, entityIn));
    }
    /**
     * Each call on an entity whose energy is below its maximum counts naturalRecoveryTimer down by
     * one, and one recovery happens each time it reaches zero. No state is written when the
     * capability is absent or energy is full.
     */
    public static void performNaturalEnergyRecovery(LivingEntity userIn) {
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        if(userMenu != null && userMenu.getEnergy() < userMenu.getMaxEnergy()) {
            // A missing compound starts empty and is stored back at the end, so the first call
            // creates it.
            CompoundTag energyRecoveryData = userMenu.getServerData().m_128441_("energyRecoveryData") ? userMenu.getServerData().m_128469_("energyRecoveryData") : new CompoundTag();
            // depletionTimer is only read here and stored back unchanged; while it is nonzero the
            // countdown and recovery are skipped.
            int depletionTimer = energyRecoveryData.m_128441_("depletionTimer") ? energyRecoveryData.m_128451_("depletionTimer") : 0;
            if(depletionTimer == 0) {
                // A missing timer starts at the full interval. A stored value of zero or below is
                // never decremented, so recovery stays off until it is changed.
                int naturalRecoveryTimer = energyRecoveryData.m_128441_("naturalRecoveryTimer") ? energyRecoveryData.m_128451_("naturalRecoveryTimer") : UserMenuInterface.NATURAL_ENERGY_RECOVERY_INTERVAL;
                if(naturalRecoveryTimer > 0) {
                    naturalRecoveryTimer -= 1;
                    if(naturalRecoveryTimer == 0) {
                        naturalRecoveryTimer = UserMenuInterface.NATURAL_ENERGY_RECOVERY_INTERVAL;
                        // Rates are percentages of max energy, starting at 0.5.
                        float recoveryRateInPercent = 0.5f;
                        Vec3 previousPosition = energyRecoveryData.m_128441_("previousPosition") ?
                                NbtHelper.readVec3(energyRecoveryData.m_128469_("previousPosition")) : new Vec3(0, -2000, 0);
                        // Standing at exactly the position of the previous recovery adds 2.5
                        // percent.
                        if(userIn.m_20182_().equals(previousPosition)) {
                            recoveryRateInPercent += 2.5f;
                        }
                        //Set previous position AFTER having verified position equality to recover more energy
                        energyRecoveryData.m_128365_("previousPosition", NbtHelper.writeVec3(userIn.m_20182_()));
                        if(userIn instanceof Player player) {

                            FoodData foodData = player.m_36324_();
                            // Food level 16 or more adds 1, 10 to 15 adds 0.5. A still player at
                            // food 18 reaches 0.5 + 2.5 + 1 = 4.
                            if(foodData.m_38702_() >= 16f) {
                                recoveryRateInPercent += 1f;
                            } else if(foodData.m_38702_() >= 10f) {
                                recoveryRateInPercent += 0.5f;
                            }
                            // Passes a tenth of the current rate (0.4 for a rate of 4) to
                            // m_38703_, before the 1.5 factor and the effect bonuses.
                            foodData.m_38703_(recoveryRateInPercent/10f);
                            // When m_38722_ is positive the rate grows by half (4 becomes 6) and a
                            // further 4.5 goes to m_38703_.
                            if(foodData.m_38722_() > 0f) {
                                recoveryRateInPercent *= 1.5f;
                                foodData.m_38703_(4.5f);
                            }
                        }
                        if (userIn.m_21023_(MobEffects.f_19605_)) {
                            MobEffectInstance regenerationEffect = userIn.m_21124_(MobEffects.f_19605_);
                            if(regenerationEffect != null) {
                                // The bonus is 4.5 per level, using amplifier + 1 clamped to 0..5:
                                // amplifier 0 adds 4.5, amplifier 9 adds 22.5.
                                recoveryRateInPercent += 4.5f * MathHelper.clamp(regenerationEffect.m_19564_()+1, 0, 5);
                            }
                        }
                        if (userIn.m_21023_(MobEffects.f_19613_)) {
                            MobEffectInstance weaknessEffect = userIn.m_21124_(MobEffects.f_19613_);
                            if(weaknessEffect != null) {
                                // Halves everything gathered so far, including any regeneration
                                // bonus.
                                recoveryRateInPercent *= 0.5f;
                            }
                        }
                        // Percent to fraction: a rate of 4 on a max energy of 200 recovers 8.
                        float recoveryRate = recoveryRateInPercent/100F;
                        userMenu.recoverEnergy(userMenu.getMaxEnergy() * recoveryRate);
                    }
                }
                // The timer is stored on every call, including calls that recovered nothing.
                energyRecoveryData.m_128405_("naturalRecoveryTimer", naturalRecoveryTimer);
            }
            energyRecoveryData.m_128405_("depletionTimer", depletionTimer);
            userMenu.getServerData().m_128365_("energyRecoveryData", energyRecoveryData);
        }
    }
    /**
     * Scales current health by the ratio of new to old max health: 10 of 20 becomes 15 when the
     * max rises to 30. A zero previousMaxHealthIn gives an infinite or NaN ratio, which is passed
     * on as is.
     */
    public static void updateHealth(LivingEntity livingEntityIn, double previousMaxHealthIn, double newMaxHealthIn) {
        double currentHealth = livingEntityIn.m_21223_();
        double modifier = newMaxHealthIn / previousMaxHealthIn;

        if(modifier != 1) {
            //Purely proportional scaling of the current health
            livingEntityIn.m_21153_((float) (currentHealth * modifier));
        }
    }

    /**
     * Pairs a key with a test on a living entity. Equality and hash use only the key, so two
     * instances with the same key count as duplicates in sets and maps whatever their predicates.
     */
    public static class BlockingPredicate {
        private ResourceLocation key;
        private Predicate<LivingEntity> blockingPredicate;

        public BlockingPredicate(ResourceLocation keyIn, Predicate<LivingEntity> blockingPredicateIn) {
            this.key = keyIn;
            this.blockingPredicate = blockingPredicateIn;
        }

        public ResourceLocation getKey() {
            return this.key;
        }
        public boolean test(LivingEntity userIn) {
            return this.blockingPredicate.test(userIn);
        }
        @Override
        public boolean equals(Object objectIn) {
            if(objectIn instanceof BlockingPredicate) {
                return this.getKey().equals(((BlockingPredicate) objectIn).getKey());
            } else {
                // Any other object falls back to identity comparison.
                return super.equals(objectIn);
            }
        }
        @Override
        public int hashCode() {
            return this.getKey().hashCode();
        }
    }
    /**
     * Holds per-stat modifier tables and computes base and additional stat values from them. The
     * constructor fills a table for every Stats value, so getModifiers never returns null.
     * Hashtable refuses null keys, so a Modifier with a null key throws when added.
     */
    public static class StatsController {

        /**
         * Modifier UUID left out of the PHYSICAL_STRENGTH additional value.
         */
        public static UUID DAMAGE_BOOST_UUID = UUID.fromString("648D7064-6A60-4F59-8ABE-C2C23A6DD7A9");
        private Hashtable<Stats, Hashtable<String, Modifier>> modifierTable;

        public StatsController() {
            this.modifierTable = new Hashtable<>();
            for(Stats stat : Stats.values()) {
                this.modifierTable.put(stat, new Hashtable<>());
            }
        }

        public double getVanillaBaseValue(LivingEntity livingEntityIn, Stats statIn) {
            return getLivingEntityBaseValueForStat(livingEntityIn, statIn);
        }
        public double getVanillaAdditionalValue(LivingEntity livingEntityIn, Stats statIn) {
            return getLivingEntityAdditionalValueForStat(livingEntityIn, statIn);
        }
        /**
         * Applies the modifiers whose condition holds, in three groups: additions,
         * multiplications, then additions proportional to the multiplied value. Example: value 4,
         * ADD_TO_BASE 2, MULTIPLY_BASE 1.5 and ADD_TO_BASE_MULTIPLIED_BASE 0.25 give (4 + 2) * 1.5
         * = 9, then 9 + 0.25 * 9 = 11.25.
         */
        public double getBaseValue(LivingEntity livingEntityIn, Stats statIn) {
            List<Modifier> modifiers = this.getModifiers(statIn).values().stream().toList();
            double value = this.getVanillaBaseValue(livingEntityIn, statIn);
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.ADD_TO_BASE).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value += modifier.value;
                }
            }
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.MULTIPLY_BASE).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value *= modifier.value;
                }
            }
            // Captured once, so each proportional addition uses the value after multiplication,
            // not one already raised by other proportional additions.
            double baseValueBeforeMultiplication = value;
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.ADD_TO_BASE_MULTIPLIED_BASE).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value += modifier.value * baseValueBeforeMultiplication;
                }
            }
            return value;
        }
        /**
         * Works like getBaseValue, but its last group multiplies by the full getBaseValue result.
         * Example: additional 3, ADD_TO_ADDITIONAL 1, MULTIPLY_ADDITIONAL 2 give 8; with a base of
         * 11.25 and ADD_TO_ADDITIONAL_MULTIPLIED_BASE 0.1 the result is 9.125.
         */
        public double getAdditionalValue(LivingEntity livingEntityIn, Stats statIn) {
            List<Modifier> modifiers = this.getModifiers(statIn).values().stream().toList();
            double value = this.getVanillaAdditionalValue(livingEntityIn, statIn);
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.ADD_TO_ADDITIONAL).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value += modifier.value;
                }
            }
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.MULTIPLY_ADDITIONAL).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value *= modifier.value;
                }
            }
            double baseValue = this.getBaseValue(livingEntityIn, statIn);
            for(Modifier modifier : modifiers.stream().filter(entry -> entry.operation == Modifier.Operations.ADD_TO_ADDITIONAL_MULTIPLIED_BASE).toList()) {
                if(modifier.test(livingEntityIn)) {
                    value += modifier.value * baseValue;
                }
            }
            return value;
        }
        /**
         * Returns the live table, so changes made through it change later results.
         */
        public Hashtable<String, Modifier> getModifiers(Stats statIn) {
            return this.modifierTable.get(statIn);
        }
        /**
         * A modifier whose key already exists for the stat replaces the old one.
         */
        public void addModifier(Stats statIn, Modifier modifierIn) {
            this.getModifiers(statIn).put(modifierIn.getKey(), modifierIn);
        }
        public void removeModifier(Stats statIn, String keyIn) {
            this.getModifiers(statIn).remove(keyIn);
        }
        public void removeModifier(Stats statIn, Modifier modifierIn) {
            this.removeModifier(statIn, modifierIn.getKey());
        }
        /**
         * Despite its name, this records the current max-health attribute value in server data. It
         * must run before the max health changes, and performAdditionlProcessing must run after.
         */
        public void shouldScaleHealth(LivingEntity userIn) {
            UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            if(userMenu != null) {
                userMenu.getServerData().m_128347_("scaleHealthWithMaxHealth.previousMaxHealth", userIn.m_21133_(Attributes.f_22276_));
            }
        }
        public void performAdditionlProcessing(LivingEntity userIn, EntityHelper.StatsController.Stats stat, AttributeModifier modifier) {
            UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            switch (stat) {
                case MAX_HEALTH:
                    // Only acts when a value was recorded, and removes it afterwards, so a second
                    // call with no new record does nothing. Other stats are left alone.
                    if(userMenu != null && userMenu.getServerData().m_128441_("scaleHealthWithMaxHealth.previousMaxHealth")) {
                        EntityHelper.updateHealth(userIn, userMenu.getServerData().m_128459_("scaleHealthWithMaxHealth.previousMaxHealth"), userIn.m_21133_(Attributes.f_22276_));
                        userMenu.getServerData().m_128473_("scaleHealthWithMaxHealth.previousMaxHealth");
                    }
                    break;
                default:
                    break;
            }
        }
        /**
         * Starts from the attribute's m_21172_ value (0 when the entity lacks the attribute) and
         * adds only the modifiers that the effects listed for the stat put on the entity, each
         * found on the entity by the effect modifier's UUID.
         */
        public static double getLivingEntityBaseValueForStat(LivingEntity livingEntityIn, Stats statIn) {
            double baseValue = livingEntityIn.m_21051_(statIn.getRelatedAttribute()) == null ? 0D : livingEntityIn.m_21172_(statIn.getRelatedAttribute());
            double additionalValue = 0D;
            List<Double> baseMultipliers = new ArrayList<>(), totalMultipliers = new ArrayList<>();
            for(ResourceLocation mobEffectKey : Stats.STAT_RELATED_MOB_EFFECT_KEYS.get(statIn)) {
                MobEffect mobEffect = ForgeRegistries.MOB_EFFECTS.getValue(mobEffectKey);
                // m_19485_ is read as a map from attribute to modifier, so effects without a
                // modifier for this attribute are skipped.
                AttributeModifier mobEffectAttributeModifier = mobEffect.m_19485_().containsKey(statIn.getRelatedAttribute()) ? mobEffect.m_19485_().get(statIn.getRelatedAttribute()) : null;
                AttributeModifier appliedModifier = mobEffectAttributeModifier == null || livingEntityIn.m_21051_(statIn.getRelatedAttribute()) == null ? null : livingEntityIn.m_21051_(statIn.getRelatedAttribute()).m_22111_(mobEffectAttributeModifier.m_22209_());
                if(appliedModifier != null) {
                    if(appliedModifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                        additionalValue += appliedModifier.m_22218_();
                    } else if(appliedModifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                        baseMultipliers.add(appliedModifier.m_22218_());
                    } else if(appliedModifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                        totalMultipliers.add(appliedModifier.m_22218_());
                    }
                }
            }
            // Additions first, then each base multiplier adds its share of that sum, then each
            // total multiplier scales by 1 + m. Example: 4 + 3 = 7, base multiplier 0.2 gives 8.4,
            // total multiplier 0.5 gives 12.6.
            double additionedValue = baseValue + additionalValue;
            double postMultiplicationsValue = additionedValue;
            for(Double multiplier : baseMultipliers) {
                postMultiplicationsValue += (additionedValue * multiplier);
            }
            for(Double multiplier : totalMultipliers) {
                postMultiplicationsValue *= (1D + multiplier);
            }
            return postMultiplicationsValue;
        }
        /**
         * Sums only the ADDITION modifiers on the entity's attribute, leaving out any modifier
         * named like the stat (for example "max_health") and, for PHYSICAL_STRENGTH, the
         * DAMAGE_BOOST_UUID one. The result is 0 when the entity lacks the attribute.
         */
        public static double getLivingEntityAdditionalValueForStat(LivingEntity livingEntityIn, Stats statIn) {
            double value = 0D;
            List<AttributeModifier> attributeModifiers = livingEntityIn.m_21051_(statIn.getRelatedAttribute()) == null ? List.of() : livingEntityIn.m_21051_(statIn.getRelatedAttribute()).m_22122_().stream().filter(entry -> !entry.m_22214_().equals(statIn.getName())).toList();
            attributeModifiers = attributeModifiers.stream().filter(entry -> {
                boolean isModifierValid = true;
                switch (statIn) {
                    case PHYSICAL_STRENGTH:
                        isModifierValid = !entry.m_22209_().equals(DAMAGE_BOOST_UUID);
                        break;
                    default:
                        break;
                }
                return isModifierValid;
            }).toList();
            for(AttributeModifier modifier : attributeModifiers) {
                if(modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                    value += modifier.m_22218_();
                }
            }
            return value;
        }


        /**
         * A keyed change to one stat. StatsController reads value and operation directly, and
         * applies the change only when condition holds for the entity.
         */
        public static class Modifier {
            private final String key;
            private double value;
            private Operations operation;
            private Predicate<LivingEntity> condition;

            public Modifier(String keyIn, double valueIn, Operations operationIn) {
                this.key = keyIn;
                this.value = valueIn;
                this.operation = operationIn;
                // With no condition given, the modifier always applies.
                this.condition = (livingEntity) -> true;
            }
            public Modifier(String keyIn, double valueIn, Operations operationIn, Predicate<LivingEntity> conditionIn) {
                this.key = keyIn;
                this.value = valueIn;
                this.operation = operationIn;
                this.condition = conditionIn;
            }

            public boolean test(LivingEntity livingEntityIn) {
                return this.condition.test(livingEntityIn);
            }
            public String getKey() {
                return this.key;
            }

            /**
             * Each constant picks which getBaseValue or getAdditionalValue group the modifier
             * joins.
             */
            public static enum Operations {
                ADD_TO_BASE,
                ADD_TO_ADDITIONAL,
                MULTIPLY_BASE,
                MULTIPLY_ADDITIONAL,
                ADD_TO_BASE_MULTIPLIED_BASE,
                ADD_TO_ADDITIONAL_MULTIPLIED_BASE;
            }
        }
        /**
         * Links each stat to the attribute whose value it reads and adjusts.
         */
        public static enum Stats {
            PHYSICAL_STRENGTH(Attributes.f_22281_),
            MOVEMENT_SPEED(Attributes.f_22279_),
            MAX_HEALTH(Attributes.f_22276_),
            ATTACK_SPEED(Attributes.f_22283_),
            STEP_HEIGHT(ForgeMod.STEP_HEIGHT_ADDITION.get()),
            BLOCK_REACH(ForgeMod.BLOCK_REACH.get()),
            ENTITY_REACH(ForgeMod.ENTITY_REACH.get()),
            GRAVITY(ForgeMod.ENTITY_GRAVITY.get()),
            JUMP_BOOST(AttributesRegistry.JUMP_BOOST.get());

            private final String name;
            private final Attribute relatedAttribute;
            private final UUID uuid;

            private Stats(Attribute relatedAttributeIn) {
                // The name is the lowercased constant, e.g. MAX_HEALTH gives "max_health". The
                // UUID is name-based from "StatUUID" plus that name, so it is the same on every
                // run.
                this.name = this.name().toLowerCase(Locale.ENGLISH);
                this.relatedAttribute = relatedAttributeIn;
                this.uuid = UUID.nameUUIDFromBytes(("StatUUID" + this.name).getBytes(StandardCharsets.UTF_8));
            }

            public String getName() {
                return this.name;
            }
            public Attribute getRelatedAttribute() {
                return this.relatedAttribute;
            }
            public UUID getUUID() {
                return this.uuid;
            }
            /**
             * Starts with an empty, mutable set for each stat. Effect keys added to a stat's set
             * are then counted by getLivingEntityBaseValueForStat.
             */
            public static final Map<Stats, Set<ResourceLocation>> STAT_RELATED_MOB_EFFECT_KEYS = new HashMap<>() {{
                for(Stats stat : Stats.values()) {
                    this.put(stat, new HashSet<>());
                }
            }};
        }
    }
}
