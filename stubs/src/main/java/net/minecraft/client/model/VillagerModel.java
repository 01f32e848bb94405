/* Stand-in for Minecraft's net.minecraft.client.model.VillagerModel (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class VillagerModel<T extends net.minecraft.world.entity.Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    /** A villager model over a baked part tree. */
    public VillagerModel(ModelPart rootIn) {
        this.root = rootIn;
    }

    @Override
    public ModelPart root() {
        return this.root;
    }

    /** setupAnim (no animation: nothing). */
    @Override
    public void m_6973_(T entityIn, float limbSwingIn, float limbSwingAmountIn, float ageInTicksIn, float netHeadYawIn, float headPitchIn) {
    }
}
