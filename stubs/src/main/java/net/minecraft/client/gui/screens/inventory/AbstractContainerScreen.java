/* Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (not the real class): only the members SpeedsCore calls.
 * A screen over a menu: centred by its image size, draws background, widgets, the slots' items, labels and the carried item; a click on a slot runs the menu's clicked on the client and the same click on the server player's open menu of the same container id (NetworkRegistry.sendToServer), as the game sends it. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen implements MenuAccess<T> {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** leftPos: x of the image, set by init. */
    protected int f_97735_;
    /** topPos: y of the image, set by init. */
    protected int f_97736_;
    /** Stand-in only: the menu shown. */
    protected final T menu;
    /** Stand-in only: the slot under the mouse in the last frame, or null. */
    protected Slot hoveredSlot;

    /** A screen showing this menu of this player's inventory. */
    public AbstractContainerScreen(T menuIn, Inventory inventoryIn, Component titleIn) {
        super(titleIn);
        this.menu = menuIn;
    }

    /** init(): centres the image. */
    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    /** getMenu() */
    public T m_6262_() {
        return this.menu;
    }

    /** Forge's getGuiLeft(): leftPos. */
    public int getGuiLeft() {
        return this.f_97735_;
    }

    /** Forge's getGuiTop(): topPos. */
    public int getGuiTop() {
        return this.f_97736_;
    }

    /** render: background, widgets, then (moved to the image's corner) the slots' items, the labels and the carried item. */
    @Override
    public void m_88315_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn, float partialTickIn) {
        this.m_7286_(guiGraphicsIn, partialTickIn, mouseXIn, mouseYIn);
        super.m_88315_(guiGraphicsIn, mouseXIn, mouseYIn, partialTickIn);
        guiGraphicsIn.m_280168_().m_85836_();
        guiGraphicsIn.m_280168_().m_252880_((float) this.f_97735_, (float) this.f_97736_, 0.0F);
        this.hoveredSlot = null;
        for (Slot slot : this.menu.f_38839_) {
            guiGraphicsIn.renderItem(slot.m_7993_(), slot.x, slot.f_40221_);
            if (this.isHovering(slot, mouseXIn, mouseYIn)) {
                this.hoveredSlot = slot;
            }
        }
        this.m_280003_(guiGraphicsIn, mouseXIn, mouseYIn);
        ItemStack carried = this.menu.getCarried();
        if (!carried.m_41619_()) {
            guiGraphicsIn.renderItem(carried, mouseXIn - this.f_97735_ - 8, mouseYIn - this.f_97736_ - 8);
        }
        guiGraphicsIn.m_280168_().m_85849_();
    }

    /** renderBg(GuiGraphics, partialTick, mouseX, mouseY): the background image. */
    protected abstract void m_7286_(GuiGraphics guiGraphicsIn, float partialTickIn, int mouseXIn, int mouseYIn);

    /** renderLabels(GuiGraphics, mouseX, mouseY): the title, relative to the image's corner. */
    protected void m_280003_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn) {
        guiGraphicsIn.m_280614_(this.f_96547_, this.title, 8, 6, 0x404040, false);
    }

    /** renderTooltip(GuiGraphics, mouseX, mouseY): the tooltip of the item under the mouse when nothing is carried. */
    protected void m_280072_(GuiGraphics guiGraphicsIn, int mouseXIn, int mouseYIn) {
        if (this.menu.getCarried().m_41619_() && this.hoveredSlot != null && !this.hoveredSlot.m_7993_().m_41619_()) {
            guiGraphicsIn.renderTooltip(this.f_96547_, this.hoveredSlot.m_7993_(), mouseXIn, mouseYIn);
        }
    }

    /** mouseClicked: widgets first; then a click on a slot (shift: quick move), or outside the image (throws the carried item). */
    @Override
    public boolean m_6375_(double mouseXIn, double mouseYIn, int buttonIn) {
        if (super.m_6375_(mouseXIn, mouseYIn, buttonIn)) {
            return true;
        }
        Slot slot = this.findSlot(mouseXIn, mouseYIn);
        boolean outside = mouseXIn < this.f_97735_ || mouseYIn < this.f_97736_ || mouseXIn >= this.f_97735_ + this.f_97726_ || mouseYIn >= this.f_97736_ + this.f_97727_;
        int slotId = slot != null ? slot.index : outside ? -999 : -1;
        if (slotId != -1 && (buttonIn == 0 || buttonIn == 1)) {
            this.slotClicked(slotId, buttonIn, slotId != -999 && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        }
        return true;
    }

    /** mouseReleased: widgets, then the screen takes it. */
    @Override
    public boolean m_6348_(double mouseXIn, double mouseYIn, int buttonIn) {
        super.m_6348_(mouseXIn, mouseYIn, buttonIn);
        return true;
    }

    /** mouseDragged: the focused widget, then the screen takes it. */
    @Override
    public boolean m_7979_(double mouseXIn, double mouseYIn, int buttonIn, double dragXIn, double dragYIn) {
        super.m_7979_(mouseXIn, mouseYIn, buttonIn, dragXIn, dragYIn);
        return true;
    }

    /** mouseScrolled: the widget under the mouse. */
    @Override
    public boolean m_6050_(double mouseXIn, double mouseYIn, double deltaIn) {
        return super.m_6050_(mouseXIn, mouseYIn, deltaIn);
    }

    /** Stand-in only (the game's slotClicked, through its game mode): the click on the client's menu, then on the server player's open menu. */
    protected void slotClicked(int slotIdIn, int buttonIn, ClickType clickTypeIn) {
        this.menu.m_150399_(slotIdIn, buttonIn, clickTypeIn, this.f_96541_.f_91074_);
        int containerId = this.menu.containerId;
        NetworkRegistry.sendToServer(serverPlayerIn -> {
            AbstractContainerMenu serverMenu = serverPlayerIn.f_36096_;
            if (serverMenu != null && serverMenu.containerId == containerId) {
                serverMenu.m_150399_(slotIdIn, buttonIn, clickTypeIn, serverPlayerIn);
            }
        });
    }

    /** Stand-in only (the game's onClose): closes the menu on both sides, then the screen. */
    @Override
    public void onClose() {
        this.f_96541_.f_91074_.closeContainer();
        super.onClose();
    }

    /** Stand-in only: the slot under the point (its 16x16 icon), or null. */
    protected Slot findSlot(double mouseXIn, double mouseYIn) {
        for (Slot slot : this.menu.f_38839_) {
            if (this.isHovering(slot, mouseXIn, mouseYIn)) {
                return slot;
            }
        }
        return null;
    }

    private boolean isHovering(Slot slotIn, double mouseXIn, double mouseYIn) {
        double x = mouseXIn - this.f_97735_;
        double y = mouseYIn - this.f_97736_;
        return x >= slotIn.x - 1 && x < slotIn.x + 17 && y >= slotIn.f_40221_ - 1 && y < slotIn.f_40221_ + 17;
    }
}
