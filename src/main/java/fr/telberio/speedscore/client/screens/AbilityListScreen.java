/*
 * Runs a container screen whose contents come from a shared, priority-ordered list of tabs. The
 * selected tab sets itself up when chosen, adds its own widgets, draws labels and background, and
 * sees each mouse event before the screen passes it on. Switching goes through setCurrentTab,
 * which records the index, initialises the tab on this screen and then calls m_232761_. When the
 * current tab allows it, a column of up to six buttons is built, each switching to its tab. With
 * an empty list or an out-of-range index, the screen still runs, just without tab content.
 */
package fr.telberio.speedscore.client.screens;

import fr.telberio.speedscore.client.menu.AbilityListMenu;
import fr.telberio.speedscore.client.screens.widgets.ImageButton;
import fr.telberio.speedscore.client.screens.widgets.Tab;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AbilityListScreen extends AbstractContainerScreen<AbilityListMenu> {

    static public final ResourceLocation ABILITY_TAB = new ResourceLocation("speedscore", "textures/gui/ability_tab.png");
    static public final int ABILITY_TAB_TEXTURE_WIDTH = 213;  // Size of the ability_tab.png image
    static public final int ABILITY_TAB_TEXTURE_HEIGHT = 204;

    /**
     * Static and shared by every instance of the screen, so tabs added once appear in all later
     * screens. The index fields below refer to positions in this list.
     */
    static public List<Tab> tabs = NonNullList.m_122779_();

    private int currentTabIndex = 0;
    private int currentTabPositionIndex;

    static public void addTab(Tab newTabIn){
        // Inserting at the front and then doing a stable ascending sort puts the new tab before
        // older tabs of equal priority. For example, priorities [1, 2] plus another 1 give [new 1,
        // old 1, 2].
        AbilityListScreen.tabs.add(0, newTabIn);
        AbilityListScreen.tabs.sort((firstElement, secondElement) -> {
            if (firstElement.getPriority() > secondElement.getPriority()) {
                return 1;
            }
            if (firstElement.getPriority() < secondElement.getPriority()) {
                return -1;
            }
            return 0;
        });
    }

    @Nullable
    static public Tab getTab(int indexIn){
        // Any index outside the list yields null, so callers may pass a negative or stale index;
        // an empty list always yields null.
        if (indexIn >= 0 && indexIn < AbilityListScreen.tabs.size()){
            return AbilityListScreen.tabs.get(indexIn);
        }
        return null;
    }

    public AbilityListScreen(AbilityListMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // Starts on index 0, which after sorting is the tab with the smallest priority value, if
        // there is one.
        this.setCurrentTab(this.currentTabIndex);
    }

    @Override
    public void m_232761_() {
        super.m_232761_();
    }

    @Override
    public <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T pWidget) {
        return super.m_142416_(pWidget);
    }

    public Font getFont(){
        return this.f_96547_;
    }

    public void setImageDimension(int newWidthIn, int newHeightIn){
        this.f_97726_ = newWidthIn;
        this.f_97727_ = newHeightIn;
        this.m_232761_();
    }

    public void setCurrentTab(int newTabIndexIn){
        Tab newTab = AbilityListScreen.getTab(newTabIndexIn);
        if (newTab != null){
            // An invalid index leaves the current tab unchanged, but m_232761_ is still called.
            this.currentTabIndex = newTabIndexIn;
            newTab.initializeTab(this);
        }
        this.m_232761_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphicsIn, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(guiGraphicsIn);
        super.m_88315_(guiGraphicsIn, pMouseX, pMouseY, pPartialTick);


        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            // The two tab hooks run on either side of m_280072_, so a tab can draw under or over
            // what that call draws.
            currentTab.renderAdditionalBeforeTooltip(this, guiGraphicsIn, pMouseX, pMouseY, pPartialTick);
        }

        this.m_280072_(guiGraphicsIn, pMouseX, pMouseY);

        if (currentTab != null){
            currentTab.renderAdditionalAfterTooltip(this, guiGraphicsIn, pMouseX, pMouseY, pPartialTick);
        }

    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        boolean canShowTabsButtons = true;
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null) {
            currentTab.initializeWidgets(this);
            // Without a current tab the buttons are always built; otherwise the tab decides, after
            // it has added its widgets.
            canShowTabsButtons = currentTab.canShowTabButtons(this);
        }

        if (canShowTabsButtons) {
            this.initializeTabsButtons();
        }
    }

    protected void initializeTabsButtons(){
        Minecraft minecraft = Minecraft.m_91087_();
        int tabButtonCount = 0;
        int actualIndex = 0;
        // The loop stops once six buttons exist, because the count runs 0 to 5 before the check
        // fails. Tabs that refuse a button take no slot, so a slot index and a list index can
        // differ.
        for (int i = 0; i < AbilityListScreen.tabs.size() && tabButtonCount <= 5; i++){
            // A per-iteration copy of i is needed because the button's lambda can only capture an
            // effectively final variable.
            int tabIndex = i;
            Tab tab = AbilityListScreen.getTab(tabIndex);

            if (tab != null && tab.shouldMakeTabButton(minecraft.f_91074_)) {
                int xPos = this.f_97735_ + 173;
                // Slots are stacked 29 pixels apart; for example, the third button (slot 2) sits
                // at top + 58.
                int yPos = this.f_97736_ + 29 * actualIndex;
                int width = 30;
                int height = 28;
                int xStart = 177;
                int yStart = 58;

                // The current tab's button starts 4 pixels further left and is 5 wider (169 + 35 =
                // 204 against 173 + 30 = 203) and uses texture row 0. Tab 0, when not current,
                // uses row 29, and every other tab uses row 58.
                if (tabIndex == this.currentTabIndex) {
                    xPos = this.f_97735_ + 169;
                    width = 35;
                    yStart = 0;
                    // This records the slot, not the list index. If the current tab gets no
                    // button, the previous value stays.
                    this.currentTabPositionIndex = actualIndex;
                }
                else if (tabIndex == 0){
                    xPos = this.f_97735_ + 173;
                    yStart = 29;
                }
                ImageButton.CenteredItemButton tabButton = new ImageButton.CenteredItemButton(xPos, yPos, width, height, ABILITY_TAB, xStart, yStart, ABILITY_TAB_TEXTURE_WIDTH, ABILITY_TAB_TEXTURE_HEIGHT, button -> this.setCurrentTab(tabIndex), Tooltip.m_257550_(tab.getName()), tab.getTabIcon(minecraft.f_91074_));
                this.m_142416_(tabButton);

                tabButtonCount++;
                actualIndex++;
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphicsIn, int pMouseX, int pMouseY) {
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            currentTab.renderLabels(this, guiGraphicsIn, pMouseX, pMouseY);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphicsIn, float pPartialTick, int pMouseX, int pMouseY) {
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null) {
            currentTab.renderBackground(this, guiGraphicsIn, pPartialTick, pMouseX, pMouseY);
        }
    }

    @Override
    public boolean m_6375_(double xMouseIn, double yMouseIn, int buttonIn) {
        // This handler and the three below give the current tab the event first. Anything the tab
        // produces is ignored, and the screen always returns super's result.
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            currentTab.onMouseClicked(this, xMouseIn, yMouseIn, buttonIn);
        }
        return super.m_6375_(xMouseIn, yMouseIn, buttonIn);
    }

    @Override
    public boolean m_6348_(double xMouseIn, double yMouseIn, int buttonIn) {
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            currentTab.onMouseReleased(this, xMouseIn, yMouseIn, buttonIn);
        }
        return super.m_6348_(xMouseIn, yMouseIn, buttonIn);
    }

    @Override
    public boolean m_7979_(double xMouseIn, double yMouseIn, int buttonIn, double xDragIn, double yDragIn) {
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            currentTab.onMouseDragged(this, xMouseIn, yMouseIn, buttonIn, xDragIn, yDragIn);
        }
        return super.m_7979_(xMouseIn, yMouseIn, buttonIn, xDragIn, yDragIn);
    }

    @Override
    public boolean m_6050_(double xMouseIn, double yMouseIn, double deltaIn) {
        Tab currentTab = AbilityListScreen.getTab(this.currentTabIndex);
        if (currentTab != null){
            currentTab.onMouseScrolled(this, xMouseIn, yMouseIn, deltaIn);
        }
        return super.m_6050_(xMouseIn, yMouseIn, deltaIn);
    }

    @Override
    public void m_280072_(GuiGraphics guiGraphicsIn, int pMouseX, int pMouseY) {
        super.m_280072_(guiGraphicsIn, pMouseX, pMouseY);
    }

    public int getCurrentTabIndex(){
        return this.currentTabIndex;
    }

    /**
     * Slot of the current tab among the visible buttons, as last set by initializeTabsButtons; it
     * starts at 0.
     */
    public int getCurrentTabPositionIndex() {
        return currentTabPositionIndex;
    }
}
