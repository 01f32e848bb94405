/*
 * Shows a radial wheel of choices for the customizable ability held in one slot of the player's
 * user menu. m_7856_ looks up the slot's stack, its ability and the selection-mode main option. It
 * then works out which main option to show and which sub-option is current, and initWheel lays out
 * one button per available sub-option on a circle around the wheel centre. Each button previews
 * its choice on its own item data and, when pressed, calls that sub-option's onClick for the slot.
 * shouldBeOpened depends on fields that m_7856_ fills, so it returns false until an ability and a
 * main option have been found.
 */
package fr.telberio.speedscore.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import fr.telberio.speedscore.client.helpers.ClientEventsHelper;
import fr.telberio.speedscore.client.registries.KeyMappings;
import fr.telberio.speedscore.client.screens.widgets.ImageButton;
import fr.telberio.speedscore.common.abilities.active_abilities.AbstractActiveAbility;
import fr.telberio.speedscore.common.abilities.active_abilities.interfaces.ICustomizable;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SelectionWheelScreen extends Screen {
    public static final ResourceLocation WHEEL = new ResourceLocation("speedscore","textures/gui/wheel.png");

    /**
     * Number of frames for which render keeps calling m_232761_; each click sets it to 60.
     */
    protected int counter;
    protected int leftCenterPos;
    protected int topCenterPos;
    protected KeyMapping abilityKey;
    protected int abilitySlotIndex;
    /**
     * These fields are filled by m_7856_; they stay null when no customizable ability or
     * selection-mode option is found.
     */
    protected ItemStack abilityStack = null;
    protected ICustomizable abilityInstance = null;
    protected ResourceLocation mainOptionRegistryName = null;
    protected ICustomizable.MainOption.SelectionModeMainOption selectionModeMainOption = null;
    protected ICustomizable.Option selectedOption = null;

    public SelectionWheelScreen(KeyMapping keyMappingIn, int abilitySlotIndexIn) {
        super(Component.m_237113_("empty_screen"));
        this.abilityKey = keyMappingIn;
        this.abilitySlotIndex = abilitySlotIndexIn;
        this.counter = 0;
    }

    public boolean shouldBeOpened(){
        // An ability item marked not usable blocks the wheel whatever keys are held.
        if (this.abilityStack != null && this.abilityStack.m_41720_() instanceof AbilityItem && AbilityItem.AbilityData.getAbilityData(this.abilityStack).isNotUsable()){
            return false;
        }
        // Otherwise both the customization key and this slot's key must be held, and m_7856_ must
        // have resolved an ability and a main option.
        return ClientEventsHelper.isKeyPressed(Minecraft.m_91087_().m_91268_().m_85439_(), KeyMappings.keyCustomizationKey) && ClientEventsHelper.isKeyPressed(this.f_96541_.m_91268_().m_85439_(), this.abilityKey) && this.abilityInstance != null && this.mainOptionRegistryName != null;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null){
            UserMenuInterface userMenu = minecraft.f_91074_.getCapability(UserMenuProvider.USER_MENU).orElse(null);
            // The slot index must lie in 0 .. NUMBER_OF_SLOTS - 1 and the slot's ability must be
            // ICustomizable. Otherwise every field stays null and no wheel is built.
            if (userMenu != null && this.abilitySlotIndex >= 0 && this.abilitySlotIndex < UserMenuInterface.NUMBER_OF_SLOTS && userMenu.hasAbility(this.abilitySlotIndex) && AbstractActiveAbility.getAbilityInstance(userMenu.getStackInSlot(this.abilitySlotIndex).m_41720_()) instanceof ICustomizable){
                this.abilityStack = userMenu.getStackInSlot(this.abilitySlotIndex);
                this.abilityInstance = (ICustomizable) AbstractActiveAbility.getAbilityInstance(this.abilityStack.m_41720_());
                ICustomizable.MainOption mainOption = this.abilityInstance.getMainOption(ICustomizable.MainOption.SelectionModeMainOption.SELECTION_MODE);
                if (mainOption instanceof ICustomizable.MainOption.SelectionModeMainOption) {
                    AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(this.abilityStack);
                    this.selectionModeMainOption = (ICustomizable.MainOption.SelectionModeMainOption) mainOption;
                    // The main option to display is chosen at run time from the player and the
                    // stack's data, not fixed.
                    this.mainOptionRegistryName = this.selectionModeMainOption.getDynamicSelectionMainOption(minecraft.f_91074_, abilityData);
                    // The current sub-option is the one keyed by the first configured value for
                    // that main option. It is null when nothing is configured, and then no button
                    // is highlighted.
                    this.selectedOption = this.abilityInstance.getConfiguration(abilityData, this.mainOptionRegistryName).isEmpty() ? null : this.abilityInstance.getMainOption(this.mainOptionRegistryName).getSubOptions().get(this.abilityInstance.getConfiguration(abilityData, this.mainOptionRegistryName).get(0));
                }
            }
        }
        
        // The wheel texture is 200 by 200 and is drawn from this corner, so its centre lands at
        // (width / 2, height / 2). For example, a 400-wide screen gives left 100 and centre 200.
        this.leftCenterPos = this.f_96543_ / 2 - 100;
        this.topCenterPos = this.f_96544_ / 2 - 100;
        // Buttons are built only when the chosen main option exists on the ability.
        if (this.abilityInstance != null && this.mainOptionRegistryName != null && this.abilityInstance.getMainOptionIndex(this.mainOptionRegistryName) != -1) {
            this.initWheel();
        }
    }

    protected void initWheel(){
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null){
            // Only sub-options available to the player for this stack get a place, so the spacing
            // depends on how many pass the filter.
            List<ICustomizable.Option> subOptions = this.abilityInstance.getMainOptions().get(this.abilityInstance.getMainOptionIndex(this.mainOptionRegistryName)).getSubOptions().stream().filter(option -> minecraft.f_91074_ != null ? option.isAvailable(minecraft.f_91074_, AbilityItem.AbilityData.getAbilityData(this.abilityStack)) : false).toList();
            AbilityItem.AbilityData abilityData = AbilityItem.AbilityData.getAbilityData(this.abilityStack);
            int rho = 90;
            for (int i = 0; i < subOptions.size(); i++) {
                ICustomizable.Option subOption = subOptions.get(i);
                int buttonSize = this.selectionModeMainOption.getDynamicSelectionButtonsSize(this.abilityInstance, minecraft.f_91074_, abilityData);
                // Angles start at 90 and step by 360 / count using integer division. With 4
                // options they are 90, 0, -90 and -180, and since screen y grows downward these
                // sit bottom, right, top and left. With 7 options the step is 51, which leaves a
                // 57-degree gap between the last and the first. With no options the loop does not
                // run, so nothing divides by zero.
                int theta = 90 - (i * (360 / subOptions.size()));
                // Each button is centred on a point 90 pixels from the wheel centre; the int cast
                // truncates toward zero.
                int x = this.leftCenterPos + 100 - buttonSize / 2 + (int) (rho * Math.cos(theta * (Math.PI / 180)));
                int y = this.topCenterPos + 100 - buttonSize / 2 + (int) (rho * Math.sin(theta * (Math.PI / 180)));

                ItemStack loopAbilityStack = this.abilityStack.m_41777_();
                AbilityItem.AbilityData loopAbilityData = AbilityItem.AbilityData.getAbilityData(loopAbilityStack);
                // This button's own stack and data are set to this sub-option with value 1, so its
                // icon, name, description and click handler all reflect that choice.
                this.abilityInstance.setConfiguration(loopAbilityData, this.mainOptionRegistryName, subOption.getKey(), 1);
                // This is a reference comparison with the sub-option found in m_7856_.
                boolean isSelected = subOption == this.selectedOption;
                Component name = subOption.shouldShowOptionNameInDynamicSelection() ? subOption.getName(minecraft.f_91074_, loopAbilityData).m_6881_().m_130940_(ChatFormatting.GOLD) : ((AbstractActiveAbility) this.abilityInstance).getName(minecraft.f_91074_, loopAbilityData).m_6881_().m_130940_(ChatFormatting.GOLD);
                Component description = subOption.shouldShowOptionDescriptionInDynamicSelection() ? subOption.getDescription(minecraft.f_91074_, loopAbilityData) : ((AbstractActiveAbility) this.abilityInstance).getDescription(minecraft.f_91074_, loopAbilityData);
                ImageButton.CenteredItemButton choice = new ImageButton.CenteredItemButton(x, y, buttonSize, buttonSize, WHEEL, 200, 0 + (isSelected ? 68 : 0), 34, 34, 234, 200, button -> subOption.onClick(minecraft.f_91074_, loopAbilityData, this.abilitySlotIndex), Tooltip.m_257550_(Component.m_237113_("").m_7220_(name).m_130946_("\n").m_7220_(description)), true, loopAbilityStack);
                // Selected buttons use texture rows 68 lower, and hovered images sit 34 lower
                // again, giving 34 or 102.
                choice.setHoveredTextureStart(200, 34 + (isSelected ? 68 : 0));
                this.m_142416_(choice);
            }
        }
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Any click restarts the 60-frame window during which render calls m_232761_.
        this.counter = 60;
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphicsIn, int xMouseIn, int yMouseIn, float partialTickIn) {
        if (this.counter > 0) {
            this.counter--;
            this.m_232761_();
        }
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        // The wheel background is drawn at half alpha, and the colour is reset to opaque before
        // the buttons are drawn.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);
        guiGraphicsIn.m_280163_(WHEEL, this.leftCenterPos, this.topCenterPos, 0.0F, 0.0F, 200, 200, 234, 200);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(guiGraphicsIn, xMouseIn, yMouseIn, partialTickIn);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
