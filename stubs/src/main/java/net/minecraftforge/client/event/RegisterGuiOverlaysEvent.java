/* Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus once the mods are constructed: the overlays registered are drawn by the HUD each frame. */
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
    private final List<NamedGuiOverlay> overlays;

    /**
     * Stand-in only: registers into this list of overlays, kept in drawing order.
     */
    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlaysIn) {
        this.overlays = overlaysIn;
    }

    /**
     * Adds an overlay drawn above all others, under the id {@code <active mod namespace>:idIn}.
     * @throws IllegalStateException when that id is taken
     */
    public void registerAboveAll(String idIn, IGuiOverlay overlayIn) {
        ResourceLocation id = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), idIn);
        if (this.overlays.stream().anyMatch(namedIn -> namedIn.id().equals(id))) {
            // Forge throws IllegalArgumentException for a taken id; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Overlay already registered: " + id);
        }
        this.overlays.add(new NamedGuiOverlay(id, overlayIn));
    }
}
