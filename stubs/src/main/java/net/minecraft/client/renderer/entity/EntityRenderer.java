/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
}
