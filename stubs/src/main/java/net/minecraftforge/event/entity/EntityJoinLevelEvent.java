/* Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinLevelEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends EntityEvent {
}
