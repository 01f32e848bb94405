/* Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
}
