/* Stand-in for Forge's net.minecraftforge.event.entity.EntityTravelToDimensionEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityTravelToDimensionEvent extends EntityEvent {
}
