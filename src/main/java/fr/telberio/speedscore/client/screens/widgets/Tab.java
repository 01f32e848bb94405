/*
 * Draws and drives one tab of AbilityListScreen: the abstract Tab stores a name, image size,
 * texture and priority and offers empty render and mouse hooks, which DefaultTab fills in. The
 * render, widget and mouse hooks of DefaultTab pick one of three modes in the same order: first an
 * AdvancedMainOptionTab, which receives every call while it is set; then an ability information
 * view while areAbilityInformationOpened is true; otherwise the ability inventory view. Mouse
 * handlers write scroll values and drag flags. renderAdditionalBeforeTooltip reads these to place
 * scroll handles, and initializeWidgets reads them to pick the four visible option rows. Slot
 * placement is rewritten through the reflective field y on each renderBackground call, and the
 * ability row offset is sent to the server only when it changes.
 * setShouldAbilityInformationBeOpened is the only method that sets the information flag to true,
 * and it resets all option scroll state.
 */
package fr.telberio.speedscore.client.screens.widgets;

import fr.telberio.speedscore.client.helpers.RenderHelper;
import fr.telberio.speedscore.client.screens.AbilityListScreen;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IConsuming;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.IDuplicate;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ILevelable;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.helpers.MathHelper;
import fr.telberio.speedscore.common.items.AbilityItem;
import fr.telberio.speedscore.common.network.SpeedsCorePacketHandler;
import fr.telberio.speedscore.common.network.client_packets.PlayerActionMessage;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Base for a screen tab. Each field is fixed at construction, and every render and mouse hook here
 * is empty, so an override can call super without side effects.
 */
public abstract class Tab {

    /**
     * Returned unchanged by getPriority; this class never compares priorities itself.
     */
    protected final int priority;
    protected final Component tabName;
    protected final int imageWidth;
    protected final int imageHeight;
    protected final ResourceLocation tabTexture;

    public Tab(Component tabNameIn, int imageWidthIn, int imageHeightIn, ResourceLocation tabTextureIn, int priorityIn) {
        this.tabName = tabNameIn;
        this.imageWidth = imageWidthIn;
        this.imageHeight = imageHeightIn;
        this.tabTexture = tabTextureIn;
        this.priority = priorityIn;
    }

    /**
     * Applies this tab's image size to the screen, then writes -5000 through the reflective handle
     * DefaultTab.y into every slot listed in screenIn.m_6262_().f_38839_. A failed write is
     * printed and the loop moves on, so one bad slot does not stop the rest. Reading DefaultTab.y
     * here also means DefaultTab is initialised, and its handle looked up, on the first call from
     * any tab.
     */
    public void initializeTab(AbilityListScreen screenIn) {
        screenIn.setImageDimension(this.imageWidth, this.imageHeight);
        for (Slot slot : screenIn.m_6262_().f_38839_) {
            try {
                DefaultTab.y.set(slot, -5000);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty hooks from here on; subclasses override only the ones they need.
     */
    public void initializeWidgets(AbilityListScreen screenIn) {
    }

    public void onMouseClicked(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn) {
    }

    public void onMouseReleased(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn) {
    }

    public void onMouseDragged(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn, double xDragIn, double yDragIn) {
    }

    public void onMouseScrolled(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, double deltaIn) {
    }

    public Component getName() {
        return this.tabName;
    }

    /**
     * The default icon is ItemStack.f_41583_. The player may be null, and this version ignores it.
     */
    public ItemStack getTabIcon(@Nullable Player playerIn) {
        return ItemStack.f_41583_;
    }

    public boolean shouldMakeTabButton(@Nullable Player playerIn) {
        return true;
    }

    /**
     * DefaultTab returns false here while its information view is open.
     */
    public boolean canShowTabButtons(AbilityListScreen screenIn) {
        return true;
    }

    public void renderBackground(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, float partialTickIn, int xMouseIn, int yMouseIn) {
    }

    public void renderLabels(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn) {
    }

    public void preRender(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
    }

    public void renderAdditionalBeforeTooltip(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
    }

    public void renderAdditionalAfterTooltip(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Tab composed of two sub tabs:
     * -The first one shows the player's ability inventory
     * -The second one shows detailed information about the selected ability
     */
    public static class DefaultTab extends Tab {

        /**
         * Ability information background texture
         */
        public static final ResourceLocation ABILITY_INFORMATION = new ResourceLocation("speedscore", "textures/gui/ability_information.png");
        /**
         * Full size of the ABILITY_INFORMATION sheet, passed as the texture size in every draw
         * from it. The background uses its top 352 by 184 area, and the rows from 184 down hold
         * sprites: the scroll handle at (0,185), the experience bar at x 118, and the add, remove
         * and close buttons at x 311, 326 and 341.
         */
        public static final int ABILITY_INFORMATION_TEXTURE_WIDTH = 352;
        public static final int ABILITY_INFORMATION_TEXTURE_HEIGHT = 218;
        /**
         * Reflective handle on a Slot field, found once when DefaultTab is initialised and shared
         * by all tabs. Every slot move in this file writes an int through it with set(slot,
         * value), and each call site catches the IllegalAccessException it declares.
         */
        public static final Field y = ObfuscationReflectionHelper.findField(Slot.class, "f_40221_");

        /**
         * Value identifying whether this tab is the second sub-tab showing detailed information about the selected ability
         */
        private boolean areAbilityInformationOpened = false;

        /**
         * Icon of this tab
         */
        private ItemStack icon = Items.f_42388_.m_7968_();

        /**
         * Ability information scroll state
         */
        private int availableMainOptionsCount;
        /**
         * Number of available main options skipped before the first shown row;
         * setMainOptionsOffset recomputes it from mainOptionsScrollValue each time
         * initializeWidgets builds the buttons.
         */
        private int mainOptionsOffset;
        /**
         * Scroll position from 0 to 1, written by dragging or by the wheel; 0 shows the first four
         * available options.
         */
        private float mainOptionsScrollValue;
        /**
         * True only between a press inside the main scroll frame and the next release.
         */
        private boolean mainOptionsScrollBarDragged;
        /**
         * Index into the full getMainOptions list, not into the available subset, or -1 when none
         * is selected. Sub option buttons are built only for an index in range.
         */
        private int selectedMainOptionIndex;
        /**
         * Sub option counterparts of the main offset and count. initializeWidgets recomputes them
         * for the selected main option, and a count above 4 enables the sub scroll bar.
         */
        private int subOptionsOffset;
        private int availableSubOptionsCount;
        private float subOptionsScrollValue;
        private boolean subOptionsScrollBarDragged;
        /**
         * Ability inventory scroll position from 0 to 1. setAbilityTabSlots truncates twice this
         * value to a row offset of 0, 1 or 2.
         */
        private float abilityInventoryScrollValue;
        private boolean abilityInventoryScrollBarDragged;

        /**
         * Ability information related cache values
         */
        private Player player;
        /**
         * Stack in the information slot. It is re-read from the user menu capability every frame
         * while the view is open, and reset to ItemStack.f_41583_ when the view closes.
         */
        private ItemStack selectedAbilityStack;
        /**
         * Ability behind selectedAbilityStack. It is set only when the view opens and cleared when
         * it closes; the per-frame re-read of the stack does not update it.
         */
        private AbstractActiveAbility selectedAbilityInstance;

        /**
         * Variables used to offer a looping text when an option is too long
         */
        private int previousTickCount;
        /**
         * Hover counter passed to RenderHelper.getLoopingString. It rises by one per counted tick
         * while its area is hovered and drops to 0 when it is not.
         */
        private int loopingTextCounterAbilityName;
        /**
         * Four entries, one per visible row on screen rather than per option, so a row keeps its
         * counter when scrolling changes which option sits in it.
         */
        private int[] loopingTextCounterMainOption;
        /**
         * Same per-row scheme for the four sub option rows.
         */
        private int[] loopingTextCounterOption;

        /** Advanced customization tab that is being opened */
        private AdvancedMainOptionTab advancedMainOptionTab = null;

        /**
         * Inventory view size 200 by 184 with the ABILITY_TAB texture and priority 0; opening the
         * information view widens the image to 352.
         */
        public DefaultTab() {
            super(Component.m_237115_("speedscore.tabs.ability_list_title"), 200, 184, AbilityListScreen.ABILITY_TAB, 0);
        }

        /**
         * Runs the base slot reset first, then caches the local player and clears the view state.
         * The looping counter arrays are sized 4 to match the four option rows. Scroll values are
         * left as they were.
         */
        @Override
        public void initializeTab(AbilityListScreen screenIn) {
            super.initializeTab(screenIn);

            Minecraft minecraft = Minecraft.m_91087_();
            this.player = minecraft.f_91074_;
            this.areAbilityInformationOpened = false;
            this.selectedAbilityStack = ItemStack.f_41583_;
            this.previousTickCount = 0;
            this.loopingTextCounterAbilityName = 0;
            this.loopingTextCounterMainOption = new int[]{0, 0, 0, 0};
            this.loopingTextCounterOption = new int[]{0, 0, 0, 0};
            this.advancedMainOptionTab = null;
        }

        /**
         * Called every frame, and the branch order gives the advanced tab priority over the
         * information view. Each of the other two branches also repositions the slots, so the slot
         * layout is rewritten every frame and not only when the view changes.
         */
        @Override
        public void renderBackground(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, float partialTickIn, int xMouseIn, int yMouseIn) {
            super.renderBackground(screenIn, guiGraphicsIn, partialTickIn, xMouseIn, yMouseIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.renderBackground(screenIn, guiGraphicsIn, partialTickIn, xMouseIn, yMouseIn);

            } else if (this.areAbilityInformationOpened()) {
                // Information background: the 352 by 184 top of the sheet, drawn at the screen's
                // left and top.
                guiGraphicsIn.m_280163_(ABILITY_INFORMATION, screenIn.getGuiLeft(), screenIn.getGuiTop(), 0.0f, 0.0f, 352, 184, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT);
                this.setAbilityInformationSlots(screenIn);

            } else {
                // Inventory background: a 176 by 184 area of this tab's texture, narrower than the
                // 200 image width.
                guiGraphicsIn.m_280163_(this.tabTexture, screenIn.getGuiLeft(), screenIn.getGuiTop(), 0.0f, 0.0f, 176, 184, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT);
                this.setAbilityTabSlots(screenIn);
            }
        }

        /**
         * Draws the per-frame overlays. After the advanced tab draws, its shouldClose result is
         * checked. A true result drops the tab and clears the selected main option, so the next
         * hook call falls back to the information view.
         */
        @Override
        public void renderAdditionalBeforeTooltip(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
            super.renderAdditionalBeforeTooltip(screenIn, guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.renderAdditionalBeforeTooltip(screenIn, guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);

                if (this.advancedMainOptionTab.shouldClose()) {
                    this.advancedMainOptionTab = null;
                    this.selectedMainOptionIndex = -1;
                }

            } else if (this.areAbilityInformationOpened()) {
                if (this.player != null) {
                    UserMenuInterface userMenu = this.player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        // Refreshed every frame so the icon and labels follow the information
                        // slot. A missing capability keeps the previous stack.
                        this.selectedAbilityStack = userMenu.getStackInSlot(UserMenuInterface.ABILITY_INFORMATION_SLOT);
                    }

                    // Counters advance at most once per value of player.f_19797_, and only on
                    // multiples of 3. For example, if the value stays 12 over several frames, only
                    // the first of those frames counts; 13 and 14 are skipped, and 15 counts
                    // again.
                    if (this.player.f_19797_ != this.previousTickCount && this.player.f_19797_ % 3 == 0) {
                        this.previousTickCount = this.player.f_19797_;
                        int xStart = screenIn.getGuiLeft();
                        int yStart = screenIn.getGuiTop();

                        // Hover areas: the ability name is 150 by 14 at (27,14); main option rows
                        // are 104 by 16 at x 205 and y 17, 33, 49 and 65; sub option rows have the
                        // same size at y 101, 117, 133 and 149, matching the buttons from
                        // initializeWidgets. Leaving an area resets its counter to 0, so the
                        // looping text starts over on the next hover.
                        if (xMouseIn >= xStart + 27 && yMouseIn >= yStart + 14 && xMouseIn < xStart + 27 + 150 && yMouseIn < yStart + 14 + 14) {
                            this.loopingTextCounterAbilityName++;
                        } else {
                            this.loopingTextCounterAbilityName = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 17 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 17 + 16) {
                            this.loopingTextCounterMainOption[0]++;
                        } else {
                            this.loopingTextCounterMainOption[0] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 33 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 33 + 16) {
                            this.loopingTextCounterMainOption[1]++;
                        } else {
                            this.loopingTextCounterMainOption[1] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 49 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 49 + 16) {
                            this.loopingTextCounterMainOption[2]++;
                        } else {
                            this.loopingTextCounterMainOption[2] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 65 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 65 + 16) {
                            this.loopingTextCounterMainOption[3]++;
                        } else {
                            this.loopingTextCounterMainOption[3] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 101 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 101 + 16) {
                            this.loopingTextCounterOption[0]++;
                        } else {
                            this.loopingTextCounterOption[0] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 117 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 117 + 16) {
                            this.loopingTextCounterOption[1]++;
                        } else {
                            this.loopingTextCounterOption[1] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 133 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 133 + 16) {
                            this.loopingTextCounterOption[2]++;
                        } else {
                            this.loopingTextCounterOption[2] = 0;
                        }

                        if (xMouseIn >= xStart + 205 && yMouseIn >= yStart + 149 && xMouseIn < xStart + 205 + 104 && yMouseIn < yStart + 149 + 16) {
                            this.loopingTextCounterOption[3]++;
                        } else {
                            this.loopingTextCounterOption[3] = 0;
                        }
                    }
                }

                guiGraphicsIn.m_280638_(this.player, this.selectedAbilityStack, screenIn.getGuiLeft() + 6, screenIn.getGuiTop() + 13, 0);

                // Handle y is 17 plus 49 times the scroll value, where 49 is the 64 pixel track
                // minus the 15 pixel handle. A value of 0.5 puts the handle at 17 + 24 = 41.
                if (this.isMainOptionsScrollBarAvailable()) {
                    guiGraphicsIn.m_280163_(DefaultTab.ABILITY_INFORMATION, screenIn.getGuiLeft() + 312, screenIn.getGuiTop() + 17 + (int) (49 * this.mainOptionsScrollValue), 0.0f, 185.0f, 12, 15, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT);
                }
                if (this.isSubOptionsScrollBarAvailable()) {
                    // Same track layout, starting at y 101 for the sub options.
                    guiGraphicsIn.m_280163_(DefaultTab.ABILITY_INFORMATION, screenIn.getGuiLeft() + 312, screenIn.getGuiTop() + 101 + (int) (49 * this.subOptionsScrollValue), 0.0f, 185.0f, 12, 15, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT);
                }

                // Only the progress inside the current level is drawn. The int cast removes whole
                // levels, so a ratio of 2.5 becomes 0.5 and the bar is (int)(71 * 0.5) = 35 pixels
                // wide. An ability that is not ILevelable gives width 0.
                float experienceBarRatio = 0.0f;
                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(this.selectedAbilityStack);
                if (this.selectedAbilityInstance instanceof ILevelable && this.player != null) {
                    experienceBarRatio = ((ILevelable) this.selectedAbilityInstance).getExperience(this.player, abilityData) / ((ILevelable) this.selectedAbilityInstance).getExperienceInterval(this.player, abilityData);
                    experienceBarRatio = experienceBarRatio - (int) experienceBarRatio;
                }
                guiGraphicsIn.m_280163_(DefaultTab.ABILITY_INFORMATION, screenIn.getGuiLeft() + 8, screenIn.getGuiTop() + 51, 118.0f, 185.0f, (int) (71 * experienceBarRatio), 5, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT);

            } else {
                // Inventory handle: the track starts at y 18 with 37 = 52 - 15 pixels of travel,
                // so at value 1 the handle sits at y 55.
                guiGraphicsIn.m_280163_(AbilityListScreen.ABILITY_TAB, screenIn.getGuiLeft() + 155, screenIn.getGuiTop() + 18 + (int) (37 * this.abilityInventoryScrollValue), 0.0f, 185.0f, 12, 15, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT);
            }
        }

        /**
         * Draws text. Unlike renderBackground, these coordinates do not add getGuiLeft or
         * getGuiTop.
         */
        @Override
        public void renderLabels(AbilityListScreen screenIn, GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn) {
            super.renderLabels(screenIn, guiGraphicsIn, xMouseIn, yMouseIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.renderLabels(screenIn, guiGraphicsIn, xMouseIn, yMouseIn);

            } else if (this.areAbilityInformationOpened()) {
                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(this.selectedAbilityStack);

                /* Tab title */
                guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237115_("speedscore.tabs.ability_information"), 58, 4, 4210752, false);

                /* Ability name */
                if (this.player != null) {
                    // A duplicate gets its name wrapped in the duplicate key. A name longer than
                    // 27 characters is replaced by a looping string driven by the hover counter.
                    boolean isDuplicate = this.selectedAbilityInstance instanceof IDuplicate ? ((IDuplicate) this.selectedAbilityInstance).isDuplicate(this.player, abilityData) : false;
                    String abilityName = isDuplicate ? Component.m_237110_("speedscore.tabs.duplicate.ability_name", this.selectedAbilityInstance.getName(this.player, abilityData)).getString() : this.selectedAbilityInstance.getName(this.player, abilityData).getString();
                    abilityName = abilityName.length() > 27 ? RenderHelper.getLoopingString(abilityName, 27, this.loopingTextCounterAbilityName, " ") : abilityName;
                    guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237113_(abilityName).m_130940_(ChatFormatting.GOLD), 30, 17, 0xFFFFFF, false);
                }

                /* Level */
                Component levelTitle = Component.m_237115_("speedscore.tabs.level_title");
                // Centred on x 26 by subtracting half of what m_92852_ returns for the title; if
                // that is 30, the title starts at x 11.
                guiGraphicsIn.m_280430_(screenIn.getFont(), levelTitle, 26 - screenIn.getFont().m_92852_(levelTitle) / 2, 38, 0xFFFFFF);
                Component abilityLevel;
                if (this.selectedAbilityInstance instanceof ILevelable && this.player != null) {
                    abilityLevel = Component.m_237113_(String.valueOf(((ILevelable) this.selectedAbilityInstance).getLevel(this.player, abilityData))).m_130940_(ChatFormatting.DARK_GRAY);
                } else {
                    abilityLevel = Component.m_237115_("speedscore.tabs.none_field").m_130940_(ChatFormatting.DARK_GRAY);
                }
                guiGraphicsIn.m_280614_(screenIn.getFont(), abilityLevel, 52, 38, 0xFFFFFF, false);

                /* Energy requirement */
                Component consumptionLabel = Component.m_237115_("speedscore.tabs.energy_requirement_title");
                Component consumptionAmountLabel;

                // IConsuming abilities supply both the title and the amount; others show the
                // default title and the none key.
                if (this.selectedAbilityInstance instanceof IConsuming && this.player != null) {
                    consumptionLabel = ((IConsuming) this.selectedAbilityInstance).getConsumptionLabel(this.player, abilityData);
                    consumptionAmountLabel = ((IConsuming) this.selectedAbilityInstance).getConsumptionAmountLabel(this.player, abilityData);
                } else {
                    consumptionLabel = Component.m_237115_("speedscore.tabs.energy_requirement_title");
                    consumptionAmountLabel = Component.m_237115_("speedscore.tabs.none_field").m_130940_(ChatFormatting.DARK_GRAY);
                }

                guiGraphicsIn.m_280430_(screenIn.getFont(), consumptionLabel, 64 - screenIn.getFont().m_92852_(consumptionLabel) / 2, 64, 0xFFFFFF);
                guiGraphicsIn.m_280168_().m_85836_();

                Minecraft minecraft = Minecraft.m_91087_();
                // Shrinks the amount to fit 60 pixels. A label 120 wide gets scale 0.5, while
                // anything 60 or narrower stays at 1. A zero width gives Infinity in float
                // division, which Math.min turns into 1.
                float scale = Math.min(60.0F / minecraft.f_91062_.m_92852_(consumptionAmountLabel), 1.0F);
                guiGraphicsIn.m_280168_().m_85841_(scale, scale, scale);
                // Positions are divided by scale, which cancels the scale applied before the draw,
                // so the text still lands at x 126 and is centred on y 70 for a 9 pixel line. With
                // scale 0.5 the call receives x 252 and y 140 - 9 = 131.
                guiGraphicsIn.m_280614_(screenIn.getFont(), consumptionAmountLabel, (int) (126.0F / scale), (int) (70.0F / scale - 9.0F * 0.5F / scale), 0xFFFFFF, false);
                guiGraphicsIn.m_280168_().m_85849_();

                /* Ability description */
                Component descriptionTitle = Component.m_237115_("speedscore.tabs.description_title");
                guiGraphicsIn.m_280430_(screenIn.getFont(), descriptionTitle, 44 - screenIn.getFont().m_92852_(descriptionTitle) / 2, 86, 0xFFFFFF);
                // The description comes from a fresh getAbilityInstance lookup on the stack and is
                // wrapped at 178 pixels. At most 10 lines are drawn, 8 pixels apart from y 99, and
                // any further lines are dropped.
                if (this.player != null && this.selectedAbilityStack.m_41720_() instanceof AbilityItem) {
                    AbstractActiveAbility activeAbility = AbstractActiveAbility.getAbilityInstance(this.selectedAbilityStack.m_41720_());
                    List<FormattedCharSequence> splitDescription = screenIn.getFont().m_92923_(activeAbility.getDescription(this.player, AbilityItem.AbilityData.getAbilityData(this.selectedAbilityStack)), 178);
                    for (int i = 0; i < splitDescription.size() && i < 10; i++) {
                        FormattedCharSequence sequence = splitDescription.get(i);
                        guiGraphicsIn.m_280649_(screenIn.getFont(), sequence, 7, 99 + 8 * i, 0, false);
                    }
                }

            } else {
                // Inventory view titles at fixed positions.
                guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237115_("speedscore.tabs.ability_list_title"), 8, 6, 4210752, false);
                guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237115_("speedscore.tabs.ability_bars_title"), 8, 128, 4210752, false);
                guiGraphicsIn.m_280614_(screenIn.getFont(), Component.m_237115_("Customize"), 80, 94, 4210752, false);
            }
        }

        /**
         * Rebuilds the buttons for the current mode. The information widgets are built only when
         * the slot at index 18 reports true from m_6657_, the view is open and a player is cached.
         * If any of these fails, the code falls into the inventory branch, which adds the
         * customization button even while the view is open.
         */
        @Override
        public void initializeWidgets(AbilityListScreen screenIn) {
            super.initializeWidgets(screenIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.initializeWidgets(screenIn);

            } else if (screenIn.m_6262_().m_38853_(18).m_6657_() && this.areAbilityInformationOpened() && this.player != null) {
                // Options and experience here are read from the stack in slot 18, while the rest
                // of this class uses selectedAbilityStack.
                ItemStack abilityStack = screenIn.m_6262_().m_38853_(18).m_7993_();
                AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(abilityStack);
                ICustomizable customizableAbilityInstance = null;
                if (abilityStack.m_41720_() instanceof AbilityItem) {
                    AbstractActiveAbility abilityInstance = AbstractActiveAbility.getAbilityInstance(abilityStack.m_41720_());
                    if (abilityInstance instanceof ICustomizable) {
                        customizableAbilityInstance = (ICustomizable) abilityInstance;
                    }
                }

                if (customizableAbilityInstance != null) {
                    List<ICustomizable.MainOption> mainOptions = customizableAbilityInstance.getMainOptions();
                    // Counted before setMainOptionsOffset is called, so the offset reflects this
                    // ability's current availability.
                    this.availableMainOptionsCount = 0;
                    for (int i = 0; i < mainOptions.size(); i++) {
                        if (mainOptions.get(i).isAvailable(this.player, abilityData)) {
                            this.availableMainOptionsCount++;
                        }
                    }
                    this.setMainOptionsOffset(this.mainOptionsScrollValue);
                    List<Integer> mainOptionsToRender = NonNullList.m_122779_();
                    int availableMainOptionCount = 0;
                    // Collects up to four original indices, skipping the first mainOptionsOffset
                    // available ones. Example: options A to F with B unavailable give a count of
                    // 5. At scroll value 1 the offset is (int)(1 * 1 + 0.5) = 1, so A is skipped
                    // and indices 2, 3, 4 and 5 (C to F) are shown.
                    for (int i = 0; i < mainOptions.size() && mainOptionsToRender.size() < 4; i++) {
                        if (mainOptions.get(i).isAvailable(this.player, abilityData)) {
                            if (availableMainOptionCount >= this.mainOptionsOffset) {
                                mainOptionsToRender.add(i);
                            }
                            availableMainOptionCount++;
                        }
                    }
                    for (int i = 0; i < mainOptionsToRender.size(); i++) {
                        int mainOptionIndex = mainOptionsToRender.get(i);
                        ICustomizable.MainOption mainOption = mainOptions.get(mainOptionIndex);
                        // Row i sits 16 pixels below row i - 1, matching the hover areas and the
                        // 64 pixel scroll track.
                        int yOffset = i * 16;
                        // Tooltip text: the name in dark aqua, a newline component, then the
                        // description in white.
                        Component tooltip = mainOption.getName(this.player, abilityData).m_6881_().m_130940_(ChatFormatting.DARK_AQUA)
                                .m_7220_(Component.m_237113_("\n"))
                                .m_7220_(mainOption.getDescription(this.player, abilityData).m_6881_().m_130940_(ChatFormatting.WHITE));
                        ImageButton.CenteredTextButton mainOptionButton;
                        // Advanced options open a separate tab. Selecting one creates the tab with
                        // getTab and calls screenIn.m_232761_(), and clicking the selected row
                        // again clears both. Either click resets the sub option scroll value. The
                        // texture row is 202 for the selected option and 185 otherwise, fixed when
                        // the button is built. A name over 17 characters is replaced by a looping
                        // string that uses the row's counter and keeps the name's m_7383_ value
                        // through m_130948_.
                        if (mainOption instanceof ICustomizable.MainOption.AdvancedMainOption) {
                            mainOptionButton = new ImageButton.CenteredTextButton(screenIn.getGuiLeft() + 205, screenIn.getGuiTop() + 17 + yOffset, 104, 16, DefaultTab.ABILITY_INFORMATION, 13,
                                    (this.selectedMainOptionIndex == mainOptionIndex ? 202 : 185), ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                                if (this.selectedMainOptionIndex == mainOptionIndex) {
                                    this.selectedMainOptionIndex = -1;
                                    this.advancedMainOptionTab = null;
                                } else {
                                    this.selectedMainOptionIndex = mainOptionIndex;
                                    this.advancedMainOptionTab = ((ICustomizable.MainOption.AdvancedMainOption) mainOption).getTab(this.player, abilityData);
                                    screenIn.m_232761_();
                                }
                                this.subOptionsScrollValue = 0.0F;
                            }, Tooltip.m_257550_(tooltip), mainOption.getName(this.player, abilityData).getString().length() > 17 ? Component.m_237113_(RenderHelper.getLoopingString(mainOption.getName(this.player, abilityData).getString(), 17, this.loopingTextCounterMainOption[i], " ")).m_130948_(mainOption.getName(this.player, abilityData).m_7383_()) : mainOption.getName(this.player, abilityData));
                        } else {
                            // Plain options only toggle the selection, which decides which sub
                            // options are listed below.
                            mainOptionButton = new ImageButton.CenteredTextButton(screenIn.getGuiLeft() + 205, screenIn.getGuiTop() + 17 + yOffset, 104, 16, DefaultTab.ABILITY_INFORMATION, 13,
                                    (this.selectedMainOptionIndex == mainOptionIndex ? 202 : 185), ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                                if (this.selectedMainOptionIndex == mainOptionIndex) {
                                    this.selectedMainOptionIndex = -1;
                                } else {
                                    this.selectedMainOptionIndex = mainOptionIndex;
                                }
                                this.subOptionsScrollValue = 0.0F;
                            }, Tooltip.m_257550_(tooltip), mainOption.getName(this.player, abilityData).getString().length() > 17 ? Component.m_237113_(RenderHelper.getLoopingString(mainOption.getName(this.player, abilityData).getString(), 17, this.loopingTextCounterMainOption[i], " ")).m_130948_(mainOption.getName(this.player, abilityData).m_7383_()) : mainOption.getName(this.player, abilityData));
                        }
                        screenIn.m_142416_(mainOptionButton);
                    }

                    // Guards against both the -1 default and an index beyond the list.
                    if (this.selectedMainOptionIndex >= 0 && this.selectedMainOptionIndex < mainOptions.size()) {
                        ICustomizable.MainOption selectedMainOption = mainOptions.get(this.selectedMainOptionIndex);
                        this.availableSubOptionsCount = 0;
                        for (int i = 0; i < selectedMainOption.getSubOptions().size(); i++) {
                            if (selectedMainOption.getSubOptions().get(i).isAvailable(this.player, abilityData)) {
                                this.availableSubOptionsCount++;
                            }
                        }

                        this.setSubOptionsOffset(this.subOptionsScrollValue);
                        List<ICustomizable.Option> optionsToRender = NonNullList.m_122779_();
                        int availableSubOptionCount = 0;
                        // Same windowing as for the main options, but the option objects are
                        // stored, and each looping counter follows its on-screen row.
                        for (int i = 0; i < selectedMainOption.getSubOptions().size() && optionsToRender.size() < 4; i++) {
                            if (selectedMainOption.getSubOptions().get(i).isAvailable(this.player, abilityData)) {
                                if (availableSubOptionCount >= this.subOptionsOffset) {
                                    optionsToRender.add(selectedMainOption.getSubOptions().get(i));
                                }
                                availableSubOptionCount++;
                            }
                        }
                        for (int i = 0; i < optionsToRender.size(); i++) {
                            ICustomizable.Option option = optionsToRender.get(i);
                            // The configuration is fetched per row using the main option's
                            // registry key. A sub option is shown as active (texture row 202) when
                            // its getKey value is in that list.
                            List<Integer> activeOptions = customizableAbilityInstance.getConfiguration(abilityData, selectedMainOption.getRegistryKey());
                            int loopSubOptionRealIndex = option.getKey();
                            int yOffset = i * 16;
                            Component tooltip = option.getName(this.player, abilityData).m_6881_().m_130940_(ChatFormatting.DARK_AQUA)
                                    .m_7220_(Component.m_237113_("\n"))
                                    .m_7220_(option.getDescription(this.player, abilityData).m_6881_().m_130940_(ChatFormatting.WHITE));
                            ImageButton.CenteredTextButton subOptionButton = new ImageButton.CenteredTextButton(screenIn.getGuiLeft() + 205, screenIn.getGuiTop() + 101 + yOffset, 104, 16, DefaultTab.ABILITY_INFORMATION, 13,
                                    (activeOptions.contains(loopSubOptionRealIndex) ? 202 : 185), ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                                // A click hands the option the player, the ability data and the
                                // information slot number. The texture row stays as chosen when
                                // the button was built.
                                option.onClick(this.player, abilityData, UserMenuInterface.ABILITY_INFORMATION_SLOT);
                            }, Tooltip.m_257550_(tooltip), option.getName(this.player, abilityData).getString().length() > 17 ? Component.m_237113_(RenderHelper.getLoopingString(option.getName(this.player, abilityData).getString(), 17, this.loopingTextCounterOption[i], " ")).m_130948_(option.getName(this.player, abilityData).m_7383_()) : option.getName(this.player, abilityData));
                            screenIn.m_142416_(subOptionButton);
                        }
                    }
                }

                // Experience tooltip: level is total over interval, and the current value is the
                // fractional part of level times the interval. Total 250 with interval 100 gives
                // level 2.5 and current 50, shown alongside 100 and 250.
                if (this.selectedAbilityInstance instanceof ILevelable && this.player != null) {
                    float totalExperience = ((ILevelable) this.selectedAbilityInstance).getExperience(this.player, abilityData);
                    float experienceInterval = ((ILevelable) this.selectedAbilityInstance).getExperienceInterval(this.player, abilityData);
                    float level = totalExperience / experienceInterval;
                    double currentExperience = (level - Math.floor(level)) * experienceInterval;
                    Component experienceComponent = Component.m_237115_("speedscore.tabs.experience_title").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
                            .m_7220_(Component.m_237110_("speedscore.tabs.experience_amount", ILevelable.DECIMAL_FORMAT.format(currentExperience), ILevelable.DECIMAL_FORMAT.format(experienceInterval), ILevelable.DECIMAL_FORMAT.format(totalExperience)).m_130940_(ChatFormatting.YELLOW));
                    // The press action is ImageButton.NOTHING_ON_PRESS, and m_93692_ is overridden
                    // with an empty body.
                    ImageButton expBar = new ImageButton(screenIn.getGuiLeft() + 8, screenIn.getGuiTop() + 51, 71, 5, DefaultTab.ABILITY_INFORMATION, 118, 190, 71, 5, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, ImageButton.NOTHING_ON_PRESS, Tooltip.m_257550_(experienceComponent), false) {
                        @Override
                        public void m_93692_(boolean pFocused) {
                        }
                    };
                    screenIn.m_142416_(expBar);
                }
                // Close button at (338,3). Its click switches back to the inventory view, which
                // resets the option state and narrows the image to 200.
                ImageButton closeButton = new ImageButton(screenIn.getGuiLeft() + 338, screenIn.getGuiTop() + 3, 11, 11, DefaultTab.ABILITY_INFORMATION, 341, 184, 11, 11, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                    this.setShouldAbilityInformationBeOpened(screenIn, false);
                }, null, true);
                closeButton.setHoveredTextureStart(341, 195);
                screenIn.m_142416_(closeButton);

                // Duplicate controls sit at y -11, above the panel. isDuplicate and duplicateCount
                // are read once here and captured by the button actions.
                if (this.selectedAbilityInstance instanceof IDuplicate && this.player != null) {
                    boolean isDuplicate = ((IDuplicate) this.selectedAbilityInstance).isDuplicate(this.player, abilityData);
                    int duplicateCount = ((IDuplicate) this.selectedAbilityInstance).getDuplicateCount(this.player, abilityData);
                    ImageButton addButton = new ImageButton(screenIn.getGuiLeft() + 7, screenIn.getGuiTop() - 11, 15, 14, DefaultTab.ABILITY_INFORMATION, 311, 184, 15, 14, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                        SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeAddDuplicateMessage(this.selectedAbilityStack));
                    }, Tooltip.m_257550_(Component.m_237115_("speedscore.tabs.duplicate.add_button")), true);
                    addButton.setHoveredTextureStart(311, 198);
                    screenIn.m_142416_(addButton);
                    // The remove button appears only when there is at least one duplicate. If the
                    // shown ability is itself a duplicate, the view closes right after the message
                    // is sent, and the tooltip key differs between the two cases.
                    if (duplicateCount > 0) {
                        ImageButton removeButton = new ImageButton(screenIn.getGuiLeft() + 23, screenIn.getGuiTop() - 11, 15, 14, DefaultTab.ABILITY_INFORMATION, 326, 184, 15, 14, ABILITY_INFORMATION_TEXTURE_WIDTH, ABILITY_INFORMATION_TEXTURE_HEIGHT, button -> {
                            SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeRemoveDuplicateMessage(this.selectedAbilityStack));
                            if (isDuplicate) {
                                this.setShouldAbilityInformationBeOpened(screenIn, false);
                            }
                        }, Tooltip.m_257550_(isDuplicate ? Component.m_237115_("speedscore.tabs.duplicate.remove_button.original") : Component.m_237115_("speedscore.tabs.duplicate.remove_button.duplicate")), true);
                        removeButton.setHoveredTextureStart(326, 198);
                        screenIn.m_142416_(removeButton);
                    }
                }
            } else {
                ItemStack informationSlotItemStack;
                // Finds the menu slot for the information slot of abilityListContainer. A result
                // of -1 or an out-of-range index yields ItemStack.f_41583_.
                int informationSlotIndex = screenIn.m_6262_().m_182417_(screenIn.m_6262_().abilityListContainer, UserMenuInterface.ABILITY_INFORMATION_SLOT).orElse(-1);
                if (informationSlotIndex >= 0 && informationSlotIndex < screenIn.m_6262_().f_38839_.size()) {
                    informationSlotItemStack = screenIn.m_6262_().m_38853_(informationSlotIndex).m_7993_();
                } else {
                    informationSlotItemStack = ItemStack.f_41583_;
                }

                ImageButton customizationButton;
                // Customizable abilities get texture u 12 and a final true flag. Others get u 32,
                // false, and a tooltip chosen by m_41619_(). Both actions capture the stack found
                // here and open the view only when its m_41619_() is false.
                if (informationSlotItemStack.m_41720_() instanceof AbilityItem && AbstractActiveAbility.getAbilityInstance(informationSlotItemStack.m_41720_()) instanceof ICustomizable) {
                    customizationButton = new ImageButton(screenIn.getGuiLeft() + 56, screenIn.getGuiTop() + 88, 20, 20, this.tabTexture, 12, 184, 20, 20, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT, button -> {
                        if (!informationSlotItemStack.m_41619_()) {
                            this.setShouldAbilityInformationBeOpened(screenIn, true);
                        }
                    }, Tooltip.m_257550_(Component.m_237115_("speedscore.tabs.customization_button.description.ability")), true) {
                        @Override
                        public void m_93692_(boolean pFocused) {
                        }
                    };
                } else {
                    customizationButton = new ImageButton(screenIn.getGuiLeft() + 56, screenIn.getGuiTop() + 88, 20, 20, this.tabTexture, 32, 184, 20, 20, AbilityListScreen.ABILITY_TAB_TEXTURE_WIDTH, AbilityListScreen.ABILITY_TAB_TEXTURE_HEIGHT, button -> {
                        if (!informationSlotItemStack.m_41619_()) {
                            this.setShouldAbilityInformationBeOpened(screenIn, true);
                        }
                    }, Tooltip.m_257550_((informationSlotItemStack.m_41619_() ? Component.m_237115_("speedscore.tabs.customization_button.description.empty") : Component.m_237115_("speedscore.tabs.customization_button.description.not_customizable"))), false) {
                        @Override
                        public void m_93692_(boolean pFocused) {
                        }
                    };
                }
                screenIn.m_142416_(customizationButton);
            }
        }

        /**
         * Tab buttons are hidden while the information view is open.
         */
        @Override
        public boolean canShowTabButtons(AbilityListScreen screenIn) {
            return !this.areAbilityInformationOpened();
        }

        /**
         * Returns the icon built once per instance; the player argument is ignored.
         */
        @Override
        public ItemStack getTabIcon(Player playerIn) {
            return this.icon;
        }

        /**
         * Routes presses by mode. In the information view, a drag starts only when that list has a
         * scroll bar and the press lands in its frame; a press elsewhere clears the flag of any
         * available bar. The inventory drag flag is cleared in this mode.
         */
        @Override
        public void onMouseClicked(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn) {
            super.onMouseClicked(screenIn, xMouseIn, yMouseIn, buttonIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.onMouseClicked(screenIn, xMouseIn, yMouseIn, buttonIn);

            } else if (this.areAbilityInformationOpened()) {
                if (this.isMainOptionsScrollBarAvailable()) {
                    this.mainOptionsScrollBarDragged = this.isInMainOptionScrollFrame(screenIn, xMouseIn, yMouseIn);
                }
                if (this.isSubOptionsScrollBarAvailable()) {
                    this.subOptionsScrollBarDragged = this.isInSubOptionScrollFrame(screenIn, xMouseIn, yMouseIn);
                }
                this.abilityInventoryScrollBarDragged = false;

            } else {
                // Initiate scroll drag if the ability inventory scroll bar is clicked
                this.abilityInventoryScrollBarDragged = this.isInAbilityInventoryScrollFrame(screenIn, xMouseIn, yMouseIn);

            }
        }

        /**
         * A release ends the drags of the current mode.
         */
        @Override
        public void onMouseReleased(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn) {
            super.onMouseReleased(screenIn, xMouseIn, yMouseIn, buttonIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.onMouseReleased(screenIn, xMouseIn, yMouseIn, buttonIn);

            } else if (this.areAbilityInformationOpened()) {
                this.mainOptionsScrollBarDragged = false;
                this.subOptionsScrollBarDragged = false;

            } else {
                this.abilityInventoryScrollBarDragged = false;

            }
        }

        @Override
        public void onMouseDragged(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, int buttonIn, double xDragIn, double yDragIn) {
            super.onMouseDragged(screenIn, xMouseIn, yMouseIn, buttonIn, xDragIn, yDragIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.onMouseDragged(screenIn, xMouseIn, yMouseIn, buttonIn, xDragIn, yDragIn);

            } else if (this.areAbilityInformationOpened()) {
                // Maps the mouse so the 15 pixel handle is centred on it: value = (y - top - 17 -
                // 7.5) / 49. A mouse at top + 24.5 gives 0 and one at top + 73.5 gives 1, and the
                // result is passed to Mth.m_14036_ with bounds 0 and 1.
                if (this.mainOptionsScrollBarDragged) {
                    int yPosMin = screenIn.getGuiTop() + 17;
                    int yPosMax = yPosMin + 64;
                    this.mainOptionsScrollValue = ((float) yMouseIn - yPosMin - 7.5F) / (yPosMax - yPosMin - 15.0F);
                    this.mainOptionsScrollValue = Mth.m_14036_(this.mainOptionsScrollValue, 0.0f, 1.0f);
                }

                // Same mapping on the sub option track, which starts at y 101.
                if (this.subOptionsScrollBarDragged) {
                    int yPosMin = screenIn.getGuiTop() + 101;
                    int yPosMax = yPosMin + 64;
                    this.subOptionsScrollValue = ((float) yMouseIn - yPosMin - 7.5F) / (yPosMax - yPosMin - 15.0F);
                    this.subOptionsScrollValue = Mth.m_14036_(this.subOptionsScrollValue, 0.0f, 1.0f);
                }

            } else {
                // Set new scroll value if the ability inventory scroll bar is dragged
                if (this.abilityInventoryScrollBarDragged) {
                    // Inventory track: 52 pixels tall with 37 pixels of travel, so a mouse at top
                    // + 25.5 gives 0 and one at top + 62.5 gives 1.
                    int yPosMin = screenIn.getGuiTop() + 18;
                    int yPosMax = yPosMin + 52;
                    this.abilityInventoryScrollValue = ((float) yMouseIn - yPosMin - 7.5F) / (yPosMax - yPosMin - 15.0F);
                    this.abilityInventoryScrollValue = Mth.m_14036_(this.abilityInventoryScrollValue, 0.0f, 1.0f);
                }

            }
        }

        /**
         * Wheel input. In the information view, a mouse y above top + 90 selects the sub list, and
         * anything else the main list. A delta of 1 changes the value by 1 / (count - 4), which is
         * one row. With 6 available options the step is 0.5, and setMainOptionsOffset turns
         * (int)(0.5 * 2 + 0.5) into offset 1. A positive delta moves toward 0, the top of the
         * list. The availability check ensures the divisor is at least 1.
         */
        @Override
        public void onMouseScrolled(AbilityListScreen screenIn, double xMouseIn, double yMouseIn, double deltaIn) {
            super.onMouseScrolled(screenIn, xMouseIn, yMouseIn, deltaIn);

            if (this.advancedMainOptionTab != null) {
                this.advancedMainOptionTab.onMouseScrolled(screenIn, xMouseIn, yMouseIn, deltaIn);

            } else if (this.areAbilityInformationOpened()) {
                if (yMouseIn > screenIn.getGuiTop() + 90) {
                    if (this.isSubOptionsScrollBarAvailable()) {
                        int rows = this.availableSubOptionsCount - 4;
                        float ratio = (float) (deltaIn / rows);
                        this.subOptionsScrollValue = Mth.m_14036_(this.subOptionsScrollValue - ratio, 0.0f, 1.0f);
                    }
                } else {
                    if (this.isMainOptionsScrollBarAvailable()) {
                        int rows = this.availableMainOptionsCount - 4;
                        float ratio = (float) (deltaIn / rows);
                        this.mainOptionsScrollValue = Mth.m_14036_(this.mainOptionsScrollValue - ratio, 0.0f, 1.0f);
                    }
                }
            } else {
                // The inventory uses only the sign of delta and moves half the range per event, so
                // the reachable values 0, 0.5 and 1 map to row offsets 0, 1 and 2.
                double scrollDirection = deltaIn / Math.abs(deltaIn);
                this.abilityInventoryScrollValue = (float) (this.abilityInventoryScrollValue - (scrollDirection / 2.0D));
                this.abilityInventoryScrollValue = MathHelper.clamp(this.abilityInventoryScrollValue, 0.0f, 1.0f);
            }
        }

        /**
         * Rounds the value times the hidden rows to the nearest row by adding 0.5 and truncating.
         * With 6 available options at value 0.7 this gives (int)(1.4 + 0.5) = 1. Four or fewer
         * options make the row count zero or negative, and the result is raised to 0: for 2
         * options at value 1, (int)(-1.5) = -1 becomes 0.
         */
        private void setMainOptionsOffset(float scrollBarValue) {
            int rows = this.availableMainOptionsCount - 4;
            int offset = (int) ((scrollBarValue * rows) + 0.5D);
            if (offset < 0) {
                offset = 0;
            }
            this.mainOptionsOffset = offset;
        }

        /**
         * Same rounding for the sub options of the selected main option.
         */
        private void setSubOptionsOffset(float scrollBarValue) {
            int rows = this.availableSubOptionsCount - 4;
            int offset = (int) ((scrollBarValue * rows) + 0.5D);
            if (offset < 0) {
                offset = 0;
            }
            this.subOptionsOffset = offset;
        }

        /**
         * Four rows are visible, so a bar is needed only beyond four available options.
         */
        private boolean isMainOptionsScrollBarAvailable() {
            return this.availableMainOptionsCount > 4;
        }

        private boolean isSubOptionsScrollBarAvailable() {
            return this.availableSubOptionsCount > 4;
        }

        /**
         * Writes -500 through y into every menu slot, then calls screenIn.m_232761_().
         * renderBackground runs this every frame while the information view is open.
         */
        private void setAbilityInformationSlots(AbilityListScreen screenIn) {
            for (Slot slot : screenIn.m_6262_().f_38839_) {
                try {
                    y.set(slot, -500);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            screenIn.m_232761_();
        }

        /**
         * Lays out the inventory view from the scroll value. Twice the value, truncated, gives an
         * offset from 0 to 2 (0.99 gives 1, 1.0 gives 2). The server is told only when the offset
         * differs from the menu's current one, and the menu is updated either way.
         */
        private void setAbilityTabSlots(AbilityListScreen screenIn) {
            int abilityRowsOffset = (int) (this.abilityInventoryScrollValue * 2.0f);
            if (abilityRowsOffset != screenIn.m_6262_().getAbilityRowsOffset()) {
                SpeedsCorePacketHandler.sendToServer(PlayerActionMessage.makeSetAbilityRowInMenuMessage(abilityRowsOffset));
            }
            screenIn.m_6262_().setAbilityRowsOffset(abilityRowsOffset);
            // Forty ability slots in five rows of eight. Rows from the offset to offset + 2 get 18
            // + 18 * row - 18 * offset, and the others get 5000 less than 18 + 18 * row. With
            // offset 1, row 1 gets 18, row 3 gets 54 and row 0 gets -4982.
            for (int i = 0; i < 5 * 8; i++) {
                int row = i / 8;
                int column = i % 8;
                int index = row * 8 + column + UserMenuInterface.ABILITY_INV_SLOT_START;
                int yOffset = -5000;
                if (row >= screenIn.m_6262_().getAbilityRowsOffset() && row <= screenIn.m_6262_().getAbilityRowsOffset() + 2) {
                    yOffset = -screenIn.m_6262_().getAbilityRowsOffset() * 18;
                }

                // Container indices that have no menu slot are skipped.
                int slotIndex = screenIn.m_6262_().m_182417_(screenIn.m_6262_().abilityListContainer, index).orElse(-1);
                if (slotIndex == -1) {
                    continue;
                }
                Slot slot = screenIn.m_6262_().m_38853_(slotIndex);
                try {
                    y.set(slot, 18 + 18 * row + yOffset);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Container slots 0 to 8 go to 160 and slots 9 to 17 go to 138, whatever the scroll
            // value.
            for (int i = 0; i < 9; i++) {
                int slotIndex = screenIn.m_6262_().m_182417_(screenIn.m_6262_().abilityListContainer, i).orElse(-1);
                if (slotIndex == -1) {
                    continue;
                }
                Slot slot = screenIn.m_6262_().m_38853_(slotIndex);
                try {
                    y.set(slot, 160);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 9; i < 18; i++) {
                int slotIndex = screenIn.m_6262_().m_182417_(screenIn.m_6262_().abilityListContainer, i).orElse(-1);
                if (slotIndex == -1) {
                    continue;
                }
                Slot slot = screenIn.m_6262_().m_38853_(slotIndex);
                try {
                    y.set(slot, 138);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // The information slot is set to 90.
            int slotIndex = screenIn.m_6262_().m_182417_(screenIn.m_6262_().abilityListContainer, UserMenuInterface.ABILITY_INFORMATION_SLOT).orElse(-1);
            if (slotIndex != -1) {
                Slot slot = screenIn.m_6262_().m_38853_(slotIndex);
                try {
                    y.set(slot, 90);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // The same screenIn.m_232761_() call as after the information layout.
            screenIn.m_232761_();
        }

        /**
         * Hit box 12 wide and 64 tall from (312,17), inclusive on all four edges.
         */
        private boolean isInMainOptionScrollFrame(AbilityListScreen screenIn, double xMouseIn, double yMouseIn) {
            int leftPos = screenIn.getGuiLeft() + 312;
            int topPos = screenIn.getGuiTop() + 17;
            int rightPos = leftPos + 12;
            int bottomPos = topPos + 64;
            return (xMouseIn >= leftPos) && (xMouseIn <= rightPos) && (yMouseIn >= topPos) && (yMouseIn <= bottomPos);
        }

        /**
         * Sub option frame: the same size, starting at (312,101).
         */
        private boolean isInSubOptionScrollFrame(AbilityListScreen screenIn, double xMouseIn, double yMouseIn) {
            int leftPos = screenIn.getGuiLeft() + 312;
            int topPos = screenIn.getGuiTop() + 101;
            int rightPos = leftPos + 12;
            int bottomPos = topPos + 64;
            return (xMouseIn >= leftPos) && (xMouseIn <= rightPos) && (yMouseIn >= topPos) && (yMouseIn <= bottomPos);
        }

        /**
         * Inventory frame from (155,18), 12 by 52, with all edges included.
         */
        private boolean isInAbilityInventoryScrollFrame(AbilityListScreen screenIn, double xMouseIn, double yMouseIn) {
            int leftPos = screenIn.getGuiLeft() + 155;
            int topPos = screenIn.getGuiTop() + 18;
            int rightPos = leftPos + 12;
            int bottomPos = topPos + 52;
            return (xMouseIn >= leftPos) && (xMouseIn <= rightPos) && (yMouseIn >= topPos) && (yMouseIn <= bottomPos);
        }

        /**
         * Switches between the views. Opening refreshes the player and reads the information slot
         * from the capability. If the stack's item is not an AbilityItem, the method calls itself
         * with false and returns, so the state ends closed and the reset below runs only once. If
         * the player or capability is missing, the view opens with the previous stack and ability.
         * Either way the option offsets, scroll values, drag flags, counts and selection are
         * reset, and the flag is set last; the inventory scroll value is kept.
         */
        private void setShouldAbilityInformationBeOpened(AbilityListScreen screenIn, boolean newStateIn) {
            Minecraft minecraft = Minecraft.m_91087_();
            this.player = minecraft.f_91074_;

            if (newStateIn) {
                if (this.player != null) {
                    UserMenuInterface userMenu = this.player.getCapability(UserMenuProvider.USER_MENU).orElse(null);
                    if (userMenu != null) {
                        this.selectedAbilityStack = userMenu.getStackInSlot(UserMenuInterface.ABILITY_INFORMATION_SLOT);

                        if (!(this.selectedAbilityStack.m_41720_() instanceof AbilityItem)) {
                            setShouldAbilityInformationBeOpened(screenIn, false);
                            return;
                        }

                        this.selectedAbilityInstance = AbstractActiveAbility.getAbilityInstance(this.selectedAbilityStack.m_41720_());
                    }
                }
                // Widens the image for the options column; closing restores the 200 inventory
                // width.
                screenIn.setImageDimension(352, 184);

            } else {
                this.selectedAbilityStack = ItemStack.f_41583_;
                this.selectedAbilityInstance = null;
                screenIn.setImageDimension(200, 184);
            }

            this.mainOptionsOffset = 0;
            this.mainOptionsScrollBarDragged = false;
            this.mainOptionsScrollValue = 0.0f;
            this.availableMainOptionsCount = 0;
            this.selectedMainOptionIndex = -1;
            this.subOptionsOffset = 0;
            this.subOptionsScrollBarDragged = false;
            this.subOptionsScrollValue = 0.0f;
            this.availableSubOptionsCount = 0;

            this.areAbilityInformationOpened = newStateIn;
        }

        private boolean areAbilityInformationOpened() {
            return this.areAbilityInformationOpened;
        }
    }
}
