/* Stand-in for Forge's net.minecraftforge.event.entity.EntityLeaveLevelEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityLeaveLevelEvent extends EntityEvent {
}
