/* Stand-in for Forge's net.minecraftforge.client.event.RenderLevelStageEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class RenderLevelStageEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Stage {
    }
}
