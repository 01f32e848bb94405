/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLayerParent (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
}
