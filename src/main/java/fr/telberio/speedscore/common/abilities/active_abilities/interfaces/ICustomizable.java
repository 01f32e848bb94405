/*
 * Lets an ability expose customization choices as main options, each holding numbered sub-options.
 * The chosen sub-option keys are stored in the ability data's additional tag under
 * "configuration", with one compound per main option named "mainOption" plus that option's
 * position in getMainOptions. setConfiguration toggles or replaces a key there, getConfiguration
 * reads the keys back or falls back to a default, and getSelectedSubOptionIndex reduces them to
 * one key. A sub-option's onClick sends the choice from the client to the server. MainOption and
 * Option hold their text, limits and availability as functions of the user and the ability data,
 * and SelectionModeMainOption is a ready-made main option that picks none, wheel or scroll.
 */
package fr.telberio.speedscore.common.abilities.active_abilities.interfaces;

import fr.telberio.speedscore.client.screens.widgets.AdvancedMainOptionTab;
import fr.telberio.speedscore.client.screens.widgets.ExampleAdvancedMainOptionTab;
import fr.telberio.speedscore.common.helpers.NbtHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.function.TriFunction;

public interface ICustomizable
{
    /**
     * Order matters: stored configuration is keyed by an option's position in this list, and every
     * lookup calls this method again, so it should return the same list in the same order each
     * time. Reordering it makes existing data point at other main options.
     */
    List<MainOption> getMainOptions();

    @Nullable
    default MainOption getMainOption(ResourceLocation mainOptionKeyIn)
    {
        // Gives null when no main option has that key.
        int index = getMainOptionIndex(mainOptionKeyIn);
        if (index != -1)
        {
            return getMainOptions().get(index);
        }

        return null;
    }

    /**
     * Applies one click on sub-option key subOptionKey of the named main option. With a limit of 2
     * and a stored [0], clicking 3 gives [0, 3], then clicking 1 changes nothing and clicking 0
     * gives [3]. With a limit of 1, the stored pick is replaced by the clicked key. A key unknown
     * to getMainOptions changes nothing.
     */
    default void setConfiguration(AbilityItem.AbilityData abilityDataIn, ResourceLocation mainOptionRegistryNameIn, int subOptionKey, int maxSelectableSubOptionsIn)
    {
        CompoundTag additionalData = abilityDataIn.getAdditionalData();

        CompoundTag configurationData = additionalData.m_128441_("configuration") ? additionalData.m_128469_("configuration") : new CompoundTag();

        int mainOptionIndex = getMainOptionIndex(mainOptionRegistryNameIn);

        if (mainOptionIndex != -1)
        {
            // A fresh compound creates the entry the first time and, in single-choice mode, drops
            // the previous pick so the list ends holding only the new key.
            if (!configurationData.m_128441_("mainOption" + mainOptionIndex) || maxSelectableSubOptionsIn == 1)
            {
                configurationData.m_128365_("mainOption" + mainOptionIndex, new CompoundTag());
            }

            CompoundTag mainOptionData = configurationData.m_128469_("mainOption" + mainOptionIndex);

            // A missing list reads as a fresh empty one.
            List<Integer> subOptionIndexList = mainOptionData.m_128441_("subOptionIndexList") ? NbtHelper.readIntegerList(mainOptionData.m_128469_("subOptionIndexList")) : NonNullList.m_122779_();

            // With more than one selectable key, a click toggles: a listed key is removed, and an
            // unlisted one is added only while the list is below the limit. Otherwise the key is
            // appended.
            if (maxSelectableSubOptionsIn > 1)
            {
                if (subOptionIndexList.contains(subOptionKey))
                {
                    // The boxed value makes remove drop the element equal to the key; remove(int)
                    // would drop the element at that position instead.
                    subOptionIndexList.remove(Integer.valueOf(subOptionKey));
                }
                else if (subOptionIndexList.size() < maxSelectableSubOptionsIn)
                {
                    subOptionIndexList.add(subOptionKey);
                }
            }
            else subOptionIndexList.add(subOptionKey);

            mainOptionData.m_128365_("subOptionIndexList", NbtHelper.writeIntegerList(subOptionIndexList));

            // Attaching the compound matters when it was created fresh because the tag had no
            // "configuration" entry yet.
            additionalData.m_128365_("configuration", configurationData);
        }
    }

    /**
     * Gives the only key when exactly one is stored or defaulted. It gives 0 for an empty list or
     * for several keys, so it suits main options limited to one choice.
     */
    default int getSelectedSubOptionIndex(AbilityItem.AbilityData abilityDataIn, ResourceLocation mainOptionRegistryNameIn)
    {
        List<Integer> subOptionIndexList = getConfiguration(abilityDataIn, mainOptionRegistryNameIn);
        if (subOptionIndexList.size() == 1)
        {
            return subOptionIndexList.get(0);
        }

        return 0;
    }

    /**
     * Returns the stored keys for the main option. It returns the default from
     * getSelectionMainOption when the ability has no configuration at all or none for this main
     * option. A stored compound without a list gives an empty list rather than the default.
     */
    default List<Integer> getConfiguration(AbilityItem.AbilityData abilityDataIn, ResourceLocation mainOptionRegistryNameIn)
    {
        List<Integer> subOptionIndexList = NonNullList.m_122779_();

        CompoundTag additionalData = abilityDataIn.getAdditionalData();

        if (additionalData.m_128441_("configuration"))
        {
            CompoundTag configurationData = additionalData.m_128469_("configuration");

            // An unknown key gives -1 and looks up "mainOption-1", which setConfiguration never
            // writes, so it falls through to the default, and getSelectionMainOption then gives
            // [0].
            int mainOptionIndex = getMainOptionIndex(mainOptionRegistryNameIn);

            if (configurationData.m_128441_("mainOption" + mainOptionIndex))
            {
                CompoundTag mainOptionData = configurationData.m_128469_("mainOption" + mainOptionIndex);
                subOptionIndexList = mainOptionData.m_128441_("subOptionIndexList") ? NbtHelper.readIntegerList(mainOptionData.m_128469_("subOptionIndexList")) : NonNullList.m_122779_();
            }
            else
            {
                // This default can be an immutable List.of, so callers must not modify what this
                // method returns.
                subOptionIndexList = getSelectionMainOption(abilityDataIn, mainOptionRegistryNameIn);
            }
        }
        else
        {
            subOptionIndexList = getSelectionMainOption(abilityDataIn, mainOptionRegistryNameIn);
        }

        return subOptionIndexList;
    }

    /**
     * Gives the selection before any click: no keys when the main option allows more than one,
     * otherwise key 0. A main option key not found in getMainOptions also gets [0]. For
     * SelectionModeMainOption, limited to 1, the default is [0], which maps to NONE.
     */
    default List<Integer> getSelectionMainOption(AbilityItem.AbilityData abilityDataIn, ResourceLocation mainOptionRegistryNameIn)
    {
        MainOption mainOption = null;

        for (int i = 0; i < getMainOptions().size(); i++)
        {
            if (getMainOptions().get(i).getRegistryKey().equals(mainOptionRegistryNameIn))
            {
                mainOption = getMainOptions().get(i);
                break;
            }
        }

        if (mainOption != null)
        {
            // No user is passed here, so every maxSelectableSubOptions function must accept a null
            // user.
            if (mainOption.getMaxSelectableSuboption(null, abilityDataIn) > 1)
            {
                return List.of();
            }
        }

        return List.of(0);
    }

    /**
     * Linear search that returns the position of the first main option whose key matches, or -1.
     */
    default int getMainOptionIndex(ResourceLocation registryNameIn)
    {
        int mainOptionIndex = -1;

        for (int i = 0; i < getMainOptions().size(); i++)
        {
            if (getMainOptions().get(i).getRegistryKey().equals(registryNameIn))
            {
                mainOptionIndex = i;
                break;
            }
        }

        return mainOptionIndex;
    }

    /**
     * One customization category. Its text, selection limit and availability are functions of the
     * user and the ability data, so they can vary per user. The constructor taking plain values
     * wraps each one in a function that ignores its arguments.
     */
    class MainOption
    {
        public static final BiPredicate<LivingEntity, AbilityItem.AbilityData> ALWAYS_AVAILABLE = (user, abilityData) -> true;

        private BiFunction<LivingEntity, AbilityItem.AbilityData, Component> name;
        private BiFunction<LivingEntity, AbilityItem.AbilityData, Component> description;
        private ResourceLocation registryKey;
        private List<Option> subOptions;
        private BiFunction<LivingEntity, AbilityItem.AbilityData, Integer> maxSelectableSubOptions;
        private BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailable;

        public MainOption(ResourceLocation registryNameIn, Component nameIn, Component descriptionIn, int maxSelectableSubOptionsIn, BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailableIn)
        {
            this(registryNameIn, (user, abilityData) -> nameIn, (user, abilityData) -> descriptionIn, (user, abilityData) -> maxSelectableSubOptionsIn, isAvailableIn);
        }

        public MainOption(ResourceLocation registryNameIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> nameIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> descriptionIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Integer> maxSelectableSubOptionsIn, BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailableIn)
        {
            this.registryKey = registryNameIn;
            this.name = nameIn;
            this.description = descriptionIn;
            this.maxSelectableSubOptions = maxSelectableSubOptionsIn;
            this.isAvailable = isAvailableIn;

            // Sub-options start empty and are filled through addSubOption.
            this.subOptions = NonNullList.m_122779_();
        }

        /**
         * Sets the sub-option's back reference, which its onClick needs in order to name this main
         * option.
         */
        public void addSubOption(Option subOptionIn)
        {
            subOptionIn.mainOption = this;
            this.subOptions.add(subOptionIn);
        }

        public ResourceLocation getRegistryKey()
        {
            return registryKey;
        }

        /**
         * May receive a null user, as it does from getSelectionMainOption.
         */
        public int getMaxSelectableSuboption(@Nullable LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return this.maxSelectableSubOptions.apply(userIn, abilityDataIn);
        }

        public Component getName(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return this.name.apply(userIn, abilityDataIn);
        }

        public Component getDescription(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return this.description.apply(userIn, abilityDataIn);
        }

        public List<Option> getSubOptions()
        {
            return this.subOptions;
        }

        public boolean isAvailable(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            // A null user counts as unavailable, and the predicate is not called.
            return userIn != null ? isAvailable.test(userIn, abilityDataIn) : false;
        }

        /**
         * Main option under the fixed key speedscore:selection_mode, always available, with a
         * single choice among sub-options 0 (none), 1 (wheel) and 2 (scroll). Its description
         * names a linked main option.
         */
        public static class SelectionModeMainOption extends MainOption
        {
            public static final ResourceLocation SELECTION_MODE = new ResourceLocation("speedscore", "selection_mode");

            /**
             * The size may depend on the current selection type, the user and the ability data;
             * the int constructor ignores all three.
             */
            protected final TriFunction<SelectionType, LivingEntity, AbilityItem.AbilityData, Integer> buttonSize;
            /**
             * Key of the main option that this selection mode drives, as returned by
             * getDynamicSelectionMainOption.
             */
            protected final BiFunction<LivingEntity, AbilityItem.AbilityData, ResourceLocation> linkedMainOptionRegistryKey;

            public SelectionModeMainOption(ResourceLocation linkedMainOptionRegistryKeyIn, int buttonSizeIn, Component linkedMainOptionNameIn)
            {
                this((user, abilityData) -> linkedMainOptionRegistryKeyIn, (selectionType, user, abilityData) -> buttonSizeIn, (user, abilityData) -> linkedMainOptionNameIn);
            }

            public SelectionModeMainOption(BiFunction<LivingEntity, AbilityItem.AbilityData, ResourceLocation> linkedMainOptionRegistryKeyIn, TriFunction<SelectionType, LivingEntity, AbilityItem.AbilityData, Integer> buttonSizeIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> linkedMainOptionNameIn)
            {
                // A limit of 1 means setConfiguration replaces the stored pick on each click.
                super(SELECTION_MODE, (user, abilityData) -> Component.m_237115_("speedscore.ability_customization.selection_mode.main_option"), (user, abilityData) -> Component.m_237110_("speedscore.ability_customization.selection_mode.main_option_description", linkedMainOptionNameIn.apply(user, abilityData)), (user, abilityData) -> 1, ALWAYS_AVAILABLE);

                this.linkedMainOptionRegistryKey = linkedMainOptionRegistryKeyIn;
                this.buttonSize = buttonSizeIn;

                // These keys are the numbers that getDynamicSelectionType maps to NONE, WHEEL and
                // SCROLL.
                addSubOption(new Option(Component.m_237115_("speedscore.ability_customization.selection_mode.none"), Component.m_237115_("speedscore.ability_customization.selection_mode.none_description"), 0));
                addSubOption(new Option(Component.m_237115_("speedscore.ability_customization.selection_mode.wheel"), Component.m_237110_("speedscore.ability_customization.selection_mode.wheel_description", Component.m_237115_("key.customization_key")),1));
                addSubOption(new Option(Component.m_237115_("speedscore.ability_customization.selection_mode.scroll"), Component.m_237110_("speedscore.ability_customization.selection_mode.scroll_description", Component.m_237115_("key.customization_key")),2));
            }

            @Nullable
            public ResourceLocation getDynamicSelectionMainOption(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
            {
                return this.linkedMainOptionRegistryKey.apply(userIn, abilityDataIn);
            }

            public SelectionType getDynamicSelectionType(ICustomizable customizableAbilityIn, LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
            {
                // Reads the pick stored for this main option on the given ability; only the first
                // entry is used.
                List<Integer> selectionMode = customizableAbilityIn.getConfiguration(abilityDataIn, getRegistryKey());

                if (!selectionMode.isEmpty())
                {
                    // Key 1 gives WHEEL and key 2 gives SCROLL. Key 0, any other key or an empty
                    // list gives NONE, and a fresh ability defaults to [0], so it also gives NONE.
                    switch (selectionMode.get(0))
                    {
                        case 1:
                            return SelectionType.WHEEL;
                        case 2:
                            return SelectionType.SCROLL;
                    }
                }

                return SelectionType.NONE;
            }

            public int getDynamicSelectionButtonsSize(ICustomizable customizableAbilityIn, LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
            {
                // The current type is resolved first, so with key 2 stored the size function
                // receives SCROLL.
                return this.buttonSize.apply(this.getDynamicSelectionType(customizableAbilityIn, userIn, abilityDataIn), userIn, abilityDataIn);
            }

            public enum SelectionType
            {
                NONE, WHEEL, SCROLL
            }
        }

        /**
         * Main option whose customization is shown in a tab that subclasses build from the user
         * and the ability data.
         */
        public static abstract class AdvancedMainOption extends MainOption
        {
            public AdvancedMainOption(ResourceLocation registryNameIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> nameIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> descriptionIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Integer> maxSelectableSubOptionsIn, BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailableIn)
            {
                super(registryNameIn, nameIn, descriptionIn, maxSelectableSubOptionsIn, isAvailableIn);
            }

            public abstract AdvancedMainOptionTab getTab(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn);

            /**
             * Example of an advanced main option.
             */
            public static class ExampleAdvancedMainOption extends AdvancedMainOption
            {
                public ExampleAdvancedMainOption(ResourceLocation registryNameIn)
                {
                    // Fixed literal text, a limit of 0, and availability for any user that is not
                    // null.
                    super(registryNameIn, (user, abilityData) -> Component.m_237113_("Example Adv. Main Option"), (user, abilityData) -> Component.m_237113_("There is no description."), (user, abilityData) -> 0, (user, abilityData) -> true);
                }

                @Override
                public AdvancedMainOptionTab getTab(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
                {
                    return new ExampleAdvancedMainOptionTab();
                }
            }
        }
    }

    /**
     * One selectable choice inside a main option, identified by its key, which is the number
     * stored in the configuration list.
     */
    final class Option
    {
        private BiFunction<LivingEntity, AbilityItem.AbilityData, Component> name;
        private BiFunction<LivingEntity, AbilityItem.AbilityData, Component> description;
        private int key;
        private BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailable;
        /**
         * Whether the name and the description appear during dynamic selection; the shorter
         * constructors set both to true.
         */
        private boolean shouldShowOptionNameInDynamicSelection;
        private boolean shouldShowOptionDescriptionInDynamicSelection;

        /**
         * Set by MainOption.addSubOption. onClick reads it, so an option must be added to a main
         * option before it is clicked.
         */
        private MainOption mainOption;

        public Option(Component nameIn, Component descriptionIn, int indexIn)
        {
            this(nameIn, descriptionIn, indexIn, MainOption.ALWAYS_AVAILABLE);
        }

        public Option(Component nameIn, Component descriptionIn, int indexIn, BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailableIn)
        {
            this((user, abilityData) -> nameIn, (user, abilityData) -> descriptionIn, indexIn, isAvailableIn, true, true);
        }

        public Option(BiFunction<LivingEntity, AbilityItem.AbilityData, Component> nameIn, BiFunction<LivingEntity, AbilityItem.AbilityData, Component> descriptionIn, int indexIn, BiPredicate<LivingEntity, AbilityItem.AbilityData> isAvailableIn, boolean shouldShowOptionNameInDynamicSelectionIn, boolean shouldShowOptionDescriptionInDynamicSelectionIn)
        {
            this.name = nameIn;
            this.description = descriptionIn;
            // The argument named index is stored as the key. Nothing here ties it to the option's
            // position in the sub-option list.
            this.key = indexIn;
            this.isAvailable = isAvailableIn;
            this.shouldShowOptionNameInDynamicSelection = shouldShowOptionNameInDynamicSelectionIn;
            this.shouldShowOptionDescriptionInDynamicSelection = shouldShowOptionDescriptionInDynamicSelectionIn;
        }

        public int getKey()
        {
            return key;
        }

        public Component getName(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return this.name.apply(userIn, abilityDataIn);
        }

        public Component getDescription(LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return this.description.apply(userIn, abilityDataIn);
        }

        public boolean shouldShowOptionNameInDynamicSelection()
        {
            return this.shouldShowOptionNameInDynamicSelection;
        }

        public boolean shouldShowOptionDescriptionInDynamicSelection()
        {
            return this.shouldShowOptionDescriptionInDynamicSelection;
        }

        public boolean isAvailable(@Nullable LivingEntity userIn, AbilityItem.AbilityData abilityDataIn)
        {
            return userIn != null ? this.isAvailable.test(userIn, abilityDataIn) : false;
        }

        /**
         * Does nothing for a null user or when the user's level is not client side. On the client
         * it sends the slot index, the main option's key, this option's key and the limit computed
         * here, which are the values setConfiguration takes apart from the ability data.
         */
        public void onClick(@Nullable LivingEntity userIn, AbilityItem.AbilityData abilityDataIn, int abilitySlotIndexIn)
        {
            if (userIn != null && userIn.m_9236_().m_5776_())
            {
                SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAbilityCustomizationMessage(abilitySlotIndexIn, this.mainOption.getRegistryKey(), this.getKey(), this.mainOption.getMaxSelectableSuboption(userIn, abilityDataIn)));
            }
        }
    }
}
