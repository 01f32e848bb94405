/* Stand-in for Minecraft's net.minecraft.client.renderer.entity.FallingBlockRenderer (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.renderer.entity;

public class FallingBlockRenderer extends EntityRenderer<net.minecraft.world.entity.item.FallingBlockEntity> {
}
