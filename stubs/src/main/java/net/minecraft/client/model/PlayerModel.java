/* Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends HumanoidModel<T> {
}
