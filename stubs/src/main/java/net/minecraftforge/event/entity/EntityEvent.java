/* Stand-in for Forge's net.minecraftforge.event.entity.EntityEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Size extends EntityEvent {
    }
}
