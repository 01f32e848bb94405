/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
