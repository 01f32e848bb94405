/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLayerParent (not the real class): only the members SpeedsCore calls. A renderer that render layers draw on. */
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
    /** getModel() */
    M m_7200_();
}
