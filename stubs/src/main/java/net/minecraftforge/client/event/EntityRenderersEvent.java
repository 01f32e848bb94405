/* Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    public static class AddLayers extends EntityRenderersEvent {
    }
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
