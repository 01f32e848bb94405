/* Stand-in for Minecraft's net.minecraft.client.model.EntityModel (not the real class): only the members SpeedsCore calls. A model posed for an entity. */
package net.minecraft.client.model;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> extends Model {
    /** attackTime: the swing progress 0..1. */
    public float f_102608_;

    /** setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch): poses the model for the entity. */
    public abstract void m_6973_(T entityIn, float limbSwingIn, float limbSwingAmountIn, float ageInTicksIn, float netHeadYawIn, float headPitchIn);
}
