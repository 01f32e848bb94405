/* Stand-in for Minecraft's net.minecraft.client.model.VillagerModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public class VillagerModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
}
