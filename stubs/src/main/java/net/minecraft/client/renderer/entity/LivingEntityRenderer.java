/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
}
