/* Stand-in for Minecraft's net.minecraft.client.model.HierarchicalModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public abstract class HierarchicalModel<E extends net.minecraft.world.entity.Entity> extends EntityModel<E> {
}
