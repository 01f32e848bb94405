package fr.telberio.speedscore.client.overlays;

import com.mojang.blaze3d.platform.Window;

import fr.telberio.speedscore.client.helpers.RenderHelper;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuInterface;
import fr.telberio.speedscore.common.capabilities.user_menu.UserMenuProvider;
import fr.telberio.speedscore.common.items.AbilityItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Draws the mod's HUD: a column of widgets along the right edge of the screen and ability icons
 * over the vanilla hotbar. init must run so that the mod bus delivers the overlay registration
 * event, which adds one overlay above all the others. On each frame that overlay calls
 * renderWidgets and then renderAbilityBar on the single shared instance. Widgets come from the
 * constructor (the energy bar) or from addWidget, and are laid out in list order.
 */
public class OverlayManager
{
    /**
     * Shared instance used by the overlay callback; it is built when the class loads.
     */
    public static final OverlayManager OVERLAY_MANAGER = new OverlayManager();

    /**
     * Hooks the widgets and the ability bar into the game's GUI overlays.
     */
    public static void init()
    {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, RegisterGuiOverlaysEvent.class, OverlayManager::onRegisterGuiOverlays);
    }

    private static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent eventIn)
    {
        // Registered above all other overlays, so the widgets and ability icons are drawn on top
        // of the vanilla HUD.
        eventIn.registerAboveAll("overlays", (guiIn, guiGraphicsIn, partialTickIn, screenWidthIn, screenHeightIn) -> {
            OVERLAY_MANAGER.renderWidgets(Minecraft.m_91087_().m_91268_(), guiGraphicsIn);
            OVERLAY_MANAGER.renderAbilityBar(guiGraphicsIn, screenWidthIn, screenHeightIn);
        });
    }

    private List<AbstractOverlayWidget> widgets;

    public OverlayManager()
    {
        this.widgets = NonNullList.m_122779_();
        this.addWidget(new AbstractOverlayWidget.EnergyBarWidget());
    }

    public void addWidget(AbstractOverlayWidget widgetIn)
    {
        this.widgets.add(widgetIn);
    }

    public void renderWidgets(Window windowIn, GuiGraphics guiGraphicsIn)
    {
        // Layout starts in the rightmost 32-pixel column, one pixel below the top.
        int xPos = windowIn.m_85445_() - 32;
        int yPos = 1;

        for (int widgetIndex = 0; widgetIndex < this.widgets.size(); widgetIndex++)
        {
            AbstractOverlayWidget widget = this.widgets.get(widgetIndex);
            // A widget that cannot render takes no space, so the widgets after it move up.
            if (widget.canRender())
            {
                // Wraps to a new column 33 pixels to the left (32 wide plus a 1-pixel gap). For
                // example, with a height of 200, the energy bar fits at y 1, but a second
                // 102-pixel widget at y 104 would end at 206, so it moves to the next column at y
                // 1.
                if (yPos + widget.getRenderingFrameHeight() > windowIn.m_85446_())
                {
                    yPos = 1;
                    xPos = xPos - 32 - 1;
                }

                // Keeps any transform a widget applies from leaking into the widgets after it.
                guiGraphicsIn.m_280168_().m_85836_();

                widget.render(guiGraphicsIn, xPos, yPos);

                guiGraphicsIn.m_280168_().m_85849_();

                // The next widget starts one pixel below this frame.
                yPos += widget.getRenderingFrameHeight() + 1;
            }
        }
    }

    /**
     * While the ability bar is on, draws each bar slot's ability over the vanilla hotbar's slot, with its casting, unusable and cooldown state.
     */
    public void renderAbilityBar(GuiGraphics guiGraphicsIn, int screenWidthIn, int screenHeightIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        UserMenuInterface userMenu = minecraft.f_91074_ == null ? null : minecraft.f_91074_.getCapability(UserMenuProvider.USER_MENU).orElse(null);
        // Nothing is drawn without a player, the capability, or an active ability hotbar.
        if (userMenu == null || !userMenu.isHotbarActive())
        {
            return;
        }

        // Slots 0 to 8 line up with the nine cells of the vanilla hotbar.
        for (int slotIndex = 0; slotIndex < 9; slotIndex++)
        {
            ItemStack abilityStack = userMenu.getStackInSlot(slotIndex);
            if (abilityStack.m_41720_() instanceof AbilityItem)
            {
                // The vanilla hotbar is centred and its cells are 20 pixels apart; on a 320-wide
                // screen, slot 0 lands at 160 - 90 + 0 + 2 = 72.
                int xPos = screenWidthIn / 2 - 90 + slotIndex * 20 + 2;
                int yPos = screenHeightIn - 16 - 3;
                guiGraphicsIn.m_280638_(minecraft.f_91074_, abilityStack, xPos, yPos, slotIndex);
                RenderHelper.renderAbilityOverlay(guiGraphicsIn, AbilityItem.AbilityData.getAbilityData(abilityStack), xPos, yPos);
            }
        }
    }
}
