/* Stand-in for Forge's net.minecraftforge.client.gui.overlay.GuiOverlayManager (not the real class, and not its API): the HUD's overlays in drawing order, the vanilla hotbar first, then those the mods register through RegisterGuiOverlaysEvent. */
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class GuiOverlayManager {
    /**
     * Only the hotbar is listed here; Forge lists every vanilla HUD overlay.
     */
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>(List.of(new NamedGuiOverlay(new ResourceLocation("minecraft", "hotbar"),
            (guiIn, guiGraphicsIn, partialTickIn, screenWidthIn, screenHeightIn) -> guiIn.renderHotbar(partialTickIn, guiGraphicsIn))));

    private GuiOverlayManager() {
    }

    /**
     * Stand-in only (Forge does it once the mods are constructed): posts RegisterGuiOverlaysEvent on these mod buses;
     * what they register is drawn after the overlays known so far.
     */
    public static void init(List<IEventBus> modBusesIn) {
        for (IEventBus bus : modBusesIn) {
            bus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
        }
    }

    /**
     * The overlays in drawing order.
     */
    public static List<NamedGuiOverlay> getOverlays() {
        return List.copyOf(OVERLAYS);
    }
}
