/* Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeModificationEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityAttributeModificationEvent extends net.minecraftforge.eventbus.api.Event {
}
