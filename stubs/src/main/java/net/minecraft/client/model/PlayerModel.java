/* Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (not the real class): only the members SpeedsCore calls. The humanoid parts plus the sleeves (the arm width is not modelled). */
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.RandomSource;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends HumanoidModel<T> {
    /** leftSleeve */
    public final ModelPart f_103374_;
    /** rightSleeve */
    public final ModelPart f_103375_;
    private final List<ModelPart> parts;

    /** A player model over a baked part tree. */
    public PlayerModel(ModelPart rootIn, boolean slimIn) {
        super(rootIn);
        this.f_103374_ = rootIn.getChild("left_sleeve");
        this.f_103375_ = rootIn.getChild("right_sleeve");
        this.parts = rootIn.getAllParts().filter(part -> !part.isEmpty()).toList();
    }

    /** getRandomModelPart(RandomSource): one of the parts with boxes. */
    public ModelPart m_233438_(RandomSource randomIn) {
        // This draws a float where the game draws an int, so the same seed can pick another part.
        return this.parts.get(Math.min((int) (randomIn.m_188501_() * this.parts.size()), this.parts.size() - 1));
    }
}
