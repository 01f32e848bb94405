/* Stand-in for Minecraft's net.minecraft.client.model.EntityModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> extends Model {
}
