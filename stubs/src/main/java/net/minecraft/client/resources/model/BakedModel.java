/* Stand-in for Minecraft's net.minecraft.client.resources.model.BakedModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.resources.model;

public interface BakedModel {
}
