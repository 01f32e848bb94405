/* Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
}
