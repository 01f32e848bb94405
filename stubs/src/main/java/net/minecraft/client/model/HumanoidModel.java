/* Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel (not the real class): only the members SpeedsCore calls. The parts of a humanoid (from the baked "head", "hat", "body", arm and leg parts); setupAnim turns the head to the look direction, nothing else (no animation); rendering draws nothing. */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
    /** head */
    public final ModelPart f_102808_;
    /** Stand-in only: the hat layer. */
    public final ModelPart hat;
    /** body */
    public final ModelPart f_102810_;
    /** rightArm */
    public final ModelPart f_102811_;
    /** leftArm */
    public final ModelPart f_102812_;
    /** rightLeg */
    public final ModelPart f_102813_;
    /** leftLeg */
    public final ModelPart f_102814_;
    /** crouching */
    public boolean f_102817_;
    /** swimAmount */
    public float f_102818_;

    /** A humanoid model over a baked part tree. */
    public HumanoidModel(ModelPart rootIn) {
        this.f_102808_ = rootIn.getChild("head");
        this.hat = rootIn.getChild("hat");
        this.f_102810_ = rootIn.getChild("body");
        this.f_102811_ = rootIn.getChild("right_arm");
        this.f_102812_ = rootIn.getChild("left_arm");
        this.f_102813_ = rootIn.getChild("right_leg");
        this.f_102814_ = rootIn.getChild("left_leg");
    }

    /** setupAnim: the head (and hat) follow the look direction (degrees to radians). */
    @Override
    public void m_6973_(T entityIn, float limbSwingIn, float limbSwingAmountIn, float ageInTicksIn, float netHeadYawIn, float headPitchIn) {
        this.f_102808_.yRot = netHeadYawIn * ((float) Math.PI / 180.0F);
        // Always the plain pitch here; the game tilts the head toward -45 degrees while gliding or
        // by swimAmount, and crouching lowers it.
        this.f_102808_.xRot = headPitchIn * ((float) Math.PI / 180.0F);
        this.hat.yRot = this.f_102808_.yRot;
        this.hat.xRot = this.f_102808_.xRot;
    }

    /** renderToBuffer (no GPU: nothing). */
    public void m_7695_(PoseStack poseStackIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alphaIn) {
    }
}
