/*
 * A debug active ability that implements many ability interfaces and fills them with fixed values,
 * a few of which depend on the user or the ability data. It refuses to start when
 * userIn.m_20069_() is true and shows a blue unusable cross in that case. Its unique activation
 * either starts the transformation animation or, in the other branch, updates capabilities and
 * destroys a flat disc of blocks under the user. Passive activation adds two max-health modifiers,
 * and stop activation removes them by name. Two configurable main options are built in the
 * constructor, and the texture option decides the variant.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities;

import com.mojang.datafixers.util.Pair;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICondition;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IDuplicate;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IEnergyConsuming;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IHoldable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ILevelable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IUnusableAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IVariants;
import fr.telberio.speedscore.common.abilities.trigger_abilities.DebugTriggerAbility;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorInterface;
import fr.telberio.speedscore.common.capabilities.level_manipulator.LevelManipulatorProvider;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.dependencies.geckolib.common.abilities.active_abilities.interfaces.ITransformation;
import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;
import fr.telberio.speedscore.common.helpers.EntityHelper;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.awt.Color;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Many overrides here return constants whatever the user or ability data, so changing a number
 * changes it for every user.
 */
public class DebugActiveAbility extends AbstractActiveAbility implements ITransformation, IVariants, ICustomizable, IHoldable, IEnergyConsuming, ICondition, IUnusableAbility, IDuplicate, ILevelable
{
    //<editor-fold desc="Fields">

    public static ResourceLocation REGISTRY_NAME = new ResourceLocation("speedscore", "debug_ability");
    public static ResourceLocation mainOptionTexture = new ResourceLocation("speedscore", "texture");

    /**
     * Filled once per instance by the constructor and returned as is by getMainOptions.
     */
    protected List<MainOption> mainOptions = NonNullList.m_122779_();

    //</editor-fold>

    public DebugActiveAbility()
    {
        // The texture option's key, mainOptionTexture, is the key that getAbilityVariant reads
        // back through getConfiguration. Its four sub-options carry the values 0 to 3.
        MainOption textureMainOption = new MainOption(mainOptionTexture, Component.m_237113_("Textures with a name too long, but I need it for some testing").m_130940_(ChatFormatting.GOLD), Component.m_237113_("Choose the texture"), 1, MainOption.ALWAYS_AVAILABLE);
        textureMainOption.addSubOption(new Option(Component.m_237113_("Texture 0"), Component.m_237113_("Description1 of the first option"), 0));
        textureMainOption.addSubOption(new Option(Component.m_237113_("Texture 1"), Component.m_237113_("Description of the first op3tion"), 1));
        textureMainOption.addSubOption(new Option(Component.m_237113_("Texture 2"), Component.m_237113_("Description of the firs7t option"), 2));
        textureMainOption.addSubOption(new Option(Component.m_237113_("Texture 3"), Component.m_237113_("Description of the fi4rst option"), 3));

        mainOptions.add(textureMainOption);

        // This second option is keyed by REGISTRY_NAME rather than by a key of its own, and it has
        // six sub-options valued 0 to 5.
        MainOption secondMainOption = new MainOption(REGISTRY_NAME, Component.m_237113_("Main Option 2"), Component.m_237113_("Second Desc"), 2, MainOption.ALWAYS_AVAILABLE);
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice 1"), Component.m_237113_("Description1 of the first option"), 0));
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice 2"), Component.m_237113_("Description of the first op3tion"), 1));
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice 3"), Component.m_237113_("Description of the firs7t option"), 2));
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice 5"), Component.m_237113_("Description of the fi4rst option"), 3));
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice 6"), Component.m_237113_("Description of the f0irst option"), 4));
        secondMainOption.addSubOption(new Option(Component.m_237113_("Choice +"), Component.m_237113_("Description of the firsfddgdfgt option"), 5));

        mainOptions.add(secondMainOption);
    }

    //<editor-fold desc="Action overrides">

    @Override
    public boolean canStart(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Any start is refused while userIn.m_20069_() is true. getUnusableCrossColor tests the
        // same call, so the blue cross appears exactly when this check fails.
        return !userIn.m_20069_();
    }

    //</editor-fold>

    //<editor-fold desc="Client/Visuals overrides">

    @Override
    public Color getUnusableCrossColor(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        if (userIn.m_20069_())
            return BLUE_CROSS;

        // In every other state, the interface default decides the cross colour.
        return IUnusableAbility.super.getUnusableCrossColor(userIn, abilityDataIn);
    }

    //</editor-fold>

    //<editor-fold desc="Activation & Handling Methods">

    @Override
    public void onStart(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // The base start handling runs first. stopOtherInstances is then given the same user and
        // data.
        super.onStart(userIn, abilityDataIn);

        this.stopOtherInstances(userIn, abilityDataIn);
    }

    //</editor-fold>

    //<editor-fold desc="Camera overrides">

    @Override
    public Double getCameraDistanceOffset(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 20.0D;
    }

    //</editor-fold>

    //<editor-fold desc="ITransformation overrides">

    @Override
    public void onUniqueActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // This calls the superclass hook, whereas the passive and stop hooks call the
        // ITransformation defaults.
        super.onUniqueActivation(userIn, abilityDataIn);

        // When m_5776_ on the user's level is true, only the animation starts. Otherwise the
        // capability and block work below runs instead. The debug log at the end runs in both
        // cases.
        if (userIn.m_9236_().m_5776_())
            AbstractTransformationEntity.startTransformationAnimation(userIn);
        else
        {
            // The capability may be absent, so orElse(null) is used. Every later use, including
            // the disc clearing, is skipped when it is null.
            LevelManipulatorInterface levelManipulator = userIn.m_9236_().getCapability(LevelManipulatorProvider.LEVEL_MANIPULATOR).orElse(null);

            if (levelManipulator != null)
                levelManipulator.markAdditionalDataDirty();

            UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

            if (userMenu != null)
                {
                // The trigger ability is added and sync flag 16 is raised together, and only when
                // the user menu capability exists.
                userMenu.addTriggerAbility(DebugTriggerAbility.KEY);
                userMenu.addServerSynchronizationFlag(16);
                }
            
            // Fixed debug mode: clears a disc of blocks under the user
            int selector = 9;

            // Only case 9 exists and selector is fixed at 9, so this branch runs whenever this
            // else block runs.
            switch (selector)
            {
                case 9 ->
                {
                    if (levelManipulator != null)
                    {
                        List<BlockPos> blockPosList = NonNullList.m_122779_();
                        List<Pair<BlockPos, BlockState>> blockList = NonNullList.m_122779_();

                        BlockPos selectedPos;

                        // rho runs from 0 to 30 inclusive, which gives 31 rings with radii 0 to
                        // 30.
                        for(int rho = 0; rho <= 30; ++rho)
                        {
                            for(int theta = 0; theta < 3600; ++theta)
                            {
                                // theta from 0 to 3599 divided by 1800 and multiplied by π covers
                                // 0 up to just under 2π in steps of π/1800. For example, theta 900
                                // gives π/2, so the x offset is 0 and the z offset is rho.
                                double radianTheta = theta / 1800.0D * Math.PI;
                                double x = userIn.m_20182_().m_7096_() + rho * Math.cos(radianTheta);
                                // The height stays one below the user's position component for
                                // every sample, so the disc is flat.
                                double y = userIn.m_20182_().m_7098_() - 1;
                                double z = userIn.m_20182_().m_7094_() + rho * Math.sin(radianTheta);

                                // Neighbouring samples often fall into the same BlockPos. At rho
                                // 0, all 3600 angles give one position.
                                selectedPos = BlockPos.m_274561_(x, y, z);

                                blockPosList.add(selectedPos);
                                blockList.add(new Pair<>(selectedPos, Blocks.f_50705_.m_49966_()));
                            }
                        }

                        // 31 × 3600 = 111,600 samples shrink to distinct positions, so
                        // destroyBlocks gets each block once. Stream.toList returns an
                        // unmodifiable list, so adding to blockPosList after this line would
                        // throw.
                        blockPosList = blockPosList.stream().distinct().toList();
                        levelManipulator.destroyBlocks(blockPosList, false, userIn);

                        blockList = blockList.stream().distinct().toList();
                    }
                }
            }
        }

        // Logs at debug level the value m_21133_ returns for Attributes.f_22276_ after either
        // branch.
        SpeedsCore.LOGGER.debug("After: " + userIn.m_21133_(Attributes.f_22276_));
    }

    @Override
    public void onPassiveActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // The interface default runs before the stat changes.
        ITransformation.super.onPassiveActivation(userIn, abilityDataIn);
        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        // The modifiers are added only on calls where the casting timer reads 0, and only if the
        // user menu capability exists.
        if (userMenu != null && abilityDataIn.getCastingTimer() == 0)
        {
            // The names "test" and "test2" must match the names removed in onStopActivation.
            // Otherwise the modifiers would stay after the ability stops.
            userMenu.getStatsController().addModifier(EntityHelper.StatsController.Stats.MAX_HEALTH, new EntityHelper.StatsController.Modifier("test", 5.0, EntityHelper.StatsController.Modifier.Operations.ADD_TO_BASE));
            userMenu.getStatsController().addModifier(EntityHelper.StatsController.Stats.MAX_HEALTH, new EntityHelper.StatsController.Modifier("test2", 1.2, EntityHelper.StatsController.Modifier.Operations.MULTIPLY_BASE));
            // Called after both modifiers are in place, so health is rescaled against the updated
            // stat.
            userMenu.getStatsController().shouldScaleHealth(userIn);
        }
    }

    @Override
    public void onStopActivation(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        ITransformation.super.onStopActivation(userIn, abilityDataIn);
        // The animation is stopped whatever m_5776_ reports, unlike onUniqueActivation, which only
        // starts it in one branch.
        AbstractTransformationEntity.stopTransformationAnimation(userIn);

        UserMenuInterface userMenu = userIn.getCapability(UserMenuProvider.USER_MENU).orElse(null);

        if (userMenu != null)
        {
            // Removal goes by the same names added in onPassiveActivation. shouldScaleHealth then
            // runs once after both removals.
            userMenu.getStatsController().removeModifier(EntityHelper.StatsController.Stats.MAX_HEALTH, "test");
            userMenu.getStatsController().removeModifier(EntityHelper.StatsController.Stats.MAX_HEALTH, "test2");
            userMenu.getStatsController().shouldScaleHealth(userIn);
        }
    }

    @Override
    public boolean castingPhaseOnly(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return true;
    }

    //</editor-fold>

    //<editor-fold desc="IVariants overrides">

    @Override
    public int getAbilityVariant(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // This reads the first configured value of the texture option and falls back to 0 when
        // nothing is configured. For example, a stored configuration of [2] gives variant 2.
        return this.getConfiguration(abilityDataIn, mainOptionTexture).isEmpty() ? 0 : this.getConfiguration(abilityDataIn, mainOptionTexture).get(0);
    }

    //</editor-fold>

    //<editor-fold desc="Animation Prediction overrides">

    @Override
    public int getCastingDuration(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 40;
    }

    @Override
    public int getCooldownDuration(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 20;
    }

    @Override
    public EntityType<?> getTransformationType(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Callers of getTransformationType get null from this ability and must handle it.
        return null;
    }

    @Override
    public int getAttackDelay(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 5;
    }

    //</editor-fold>

    //<editor-fold desc="Selecting Abilities">

    @Override
    public List<MainOption> getMainOptions()
    {
        // The field itself is returned, so a caller that changes the list changes this instance's
        // options.
        return mainOptions;
    }

    //</editor-fold>

    //<editor-fold desc="Energy Management overrides">

    @Override
    public float getEnergyConsumption(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, Types consumptionTypeIn)
    {
        // CHECK_BEFORE_STARTING, CHECK_CONTINE_PASSIVE and IN_UNIQUE_ACTIVATION each cost 50.
        // Every other consumption type costs 5, so passing IN_UNIQUE_ACTIVATION returns 50.
        return consumptionTypeIn == Types.CHECK_BEFORE_STARTING || consumptionTypeIn == Types.CHECK_CONTINE_PASSIVE || consumptionTypeIn == Types.IN_UNIQUE_ACTIVATION ? 50.0F : 5.0F;
    }

    @Override
    public int getPassiveConsumptionTimer(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        return 20;
    }

    //</editor-fold>

    //<editor-fold desc="ILevelable overrides">

    @Override
    public int getMaxLevel(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // Caps this ability's levels at 5 for every user.
        return 5;
    }

    @Override
    public String getLevelingKey(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
    {
        // The same fixed leveling key is returned for every user and every piece of ability data.
        return "speedscore:debug_active_ability";
    }

    //</editor-fold>
}
