/*
 * Base GeckoLib renderer for transformation entities: it draws held items on named hand bones and
 * changes the overlay while the transformed user's state calls for it. The constructor sets
 * f_114477_ from the abstract getShadowRadius() and starts in THIRD_PERSON mode. A subclass calls
 * generateBlockAndItemGeoLayer() to add the item layer. That layer asks getItemBoneName() which
 * bone carries each hand slot, and calls preItemRendering() to adjust the pose before each stack
 * is drawn. Subclasses can read the rendering type to change their own pose.
 */
package fr.telberio.speedscore.client.renderers.transformations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public abstract class AbstractTransformationRenderer<T extends AbstractTransformationEntity> extends GeoEntityRenderer<T> {

    protected static final String MAIN_HAND = "mainHand";
    protected static final String OFF_HAND = "offHand";

    private RenderingType renderingType; // by default third person

    public AbstractTransformationRenderer(EntityRendererProvider.Context renderManagerIn, GeoModel<T> modelProviderIn) {
        super(renderManagerIn, modelProviderIn);
        // getShadowRadius() runs here, before any subclass constructor body, so an override must
        // not depend on fields that the subclass sets in its own constructor.
        this.f_114477_ = getShadowRadius();
        this.renderingType = RenderingType.THIRD_PERSON;
    }

    /**
     * Returns an empty name for every slot. Subclasses override it so the item layer can match
     * bone names to MAINHAND and OFFHAND.
     */
    public String getItemBoneName(EquipmentSlot slotIn) {
        return "";
    }

    public void generateBlockAndItemGeoLayer() {
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone boneIn, T animatableIn) {
                // Bones are matched by name against both hand slots. Any other bone gets null, so
                // the layer draws no item on it.
                if (boneIn.getName().equals(getItemBoneName(EquipmentSlot.MAINHAND))) {
                    return animatableIn.m_6844_(EquipmentSlot.MAINHAND);
                } else if (boneIn.getName().equals(getItemBoneName(EquipmentSlot.OFFHAND))) {
                    return animatableIn.m_6844_(EquipmentSlot.OFFHAND);
                }
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone boneIn, ItemStack stackIn, T animatableIn) {
                // Both hand bones use THIRD_PERSON_RIGHT_HAND, the left one included. Left-side
                // differences come only from preItemRendering.
                return boneIn.getName().equals(getItemBoneName(EquipmentSlot.MAINHAND)) || boneIn.getName().equals(getItemBoneName(EquipmentSlot.OFFHAND)) ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.NONE;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, T animatableIn, MultiBufferSource bufferSourceIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
                // The hand stacks are chosen from what m_5737_ returns. For RIGHT, the right hand
                // gets the m_21205_() stack and the left hand gets m_21206_(). For LEFT, the two
                // are swapped.
                ItemStack rightHandStack = animatableIn.m_5737_() == HumanoidArm.RIGHT ? animatableIn.m_21205_() : animatableIn.m_21206_();
                ItemStack leftHandStack = animatableIn.m_5737_() == HumanoidArm.LEFT ? animatableIn.m_21205_() : animatableIn.m_21206_();
                // Stacks are compared by reference (==). A stack that is neither instance is still
                // drawn, but without the hand-specific pose change.
                if (stackIn == rightHandStack) {
                    preItemRendering(HumanoidArm.RIGHT, poseStackIn, boneIn, stackIn, animatableIn);
                } else if (stackIn == leftHandStack) {
                    preItemRendering(HumanoidArm.LEFT, poseStackIn, boneIn, stackIn, animatableIn);
                }
                super.renderStackForBone(poseStackIn, boneIn, stackIn, animatableIn, bufferSourceIn, partialTickIn, packedLightIn, packedOverlayIn);
            }
        });
    }

    protected void preItemRendering(HumanoidArm renderedArmIn, PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, T animatableIn) {
        // Every hand item is first rotated -90 degrees about Axis.f_252529_. Shields are then
        // translated by (0, 0.125, -0.25), and a left-hand shield is also turned 180 degrees about
        // Axis.f_252436_ before that translate.
        poseStackIn.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        if (renderedArmIn == HumanoidArm.RIGHT) {
            if (stackIn.m_41720_() instanceof ShieldItem) {
                poseStackIn.m_85837_(0, 0.125f, -0.25f);
            }
        } else { // LEFT
            if (stackIn.m_41720_() instanceof ShieldItem) {
                poseStackIn.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                poseStackIn.m_85837_(0, 0.125f, -0.25f);
            }
        }
    }

    @Deprecated
    protected boolean isItemBone(String boneNameIn, HumanoidArm armIn) {
        return false;
    }

    //-------------//
    //   Methods   //
    //-------------//

    public abstract float getShadowRadius();

    /**
     * The base class only stores this value. Subclasses such as the wolf renderer read it in
     * preRender.
     */
    public void setRenderingType(RenderingType renderingTypeIn) {
        this.renderingType = renderingTypeIn;
    }

    public RenderingType getRenderingType() {
        return this.renderingType;
    }

    @Override
    public int getPackedOverlay(T entityIn, float uIn) {
        // With a transformed user, the overlay's second argument is true whenever that user's
        // f_20916_ or f_20919_ is above zero, so the entity follows the user's state. Without one,
        // the GeckoLib default overlay is used.
        if (entityIn.hasTransformedEntity()) {
            return OverlayTexture.m_118093_(OverlayTexture.m_118088_(uIn), OverlayTexture.m_118096_(entityIn.getTransformedUser().f_20916_ > 0 || entityIn.getTransformedUser().f_20919_ > 0));
        }
        return super.getPackedOverlay(entityIn, uIn);
    }

    //------//
    // Enum //
    //------//
    public static enum RenderingType {
        FIRST_PERSON,
        THIRD_PERSON;
    }

    //-------//
    // Other //
    //-------//

    public float getRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        // Defaults to the head yaw. A subclass can override it to return
        // getOffsettedHeadRotationYaw instead.
        return this.getHeadRotationYaw(transformedUserIn, partialTickIn);
    }

    protected float getHeadRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        // Both yaw helpers pass the partial tick and two of the user's rotation values to
        // Mth.m_14179_. This one uses f_19859_ then m_146908_(), and the offsetted one uses
        // f_20884_ then f_20883_.
        return Mth.m_14179_(partialTickIn, transformedUserIn.f_19859_, transformedUserIn.m_146908_());
    }

    protected float getOffsettedHeadRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        return Mth.m_14179_(partialTickIn, transformedUserIn.f_20884_, transformedUserIn.f_20883_);
    }
}
