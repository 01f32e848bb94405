/*
 * Draws GeckoLib entities that can stand in for a transformed living entity. Distance checks, team
 * visibility, the name label and the hurt overlay all use that transformed user when one exists,
 * and the entity itself otherwise. Subclasses supply the shadow radius and the names of the item
 * bones. Calling generateBlockAndItemGeoLayer adds a layer that matches each bone against those
 * names to draw held items, adjusting the pose through preItemRendering first. A mutable rendering
 * type, third person by default, lets callers switch a subclass to a first-person placement.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.scores.Team;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public abstract class AbstractTransformationRenderer<T extends AbstractTransformationEntity>
        extends GeoEntityRenderer<T> {

    protected static final String MAIN_HAND = "mainHand";
    protected static final String OFF_HAND = "offHand";

    /**
     * Set to THIRD_PERSON by the constructor and changed only through setRenderingType; subclasses
     * read it during preRender to pick a placement.
     */
    private RenderingType renderingType;

    public AbstractTransformationRenderer(EntityRendererProvider.Context renderManagerIn, GeoModel<T> modelProviderIn) {
        super(renderManagerIn, modelProviderIn);
        // Calls an overridable method from the constructor, so a subclass implementation runs
        // before that subclass's own fields are initialised and must return a value that does not
        // depend on them.
        this.f_114477_ = this.getShadowRadius();
        this.renderingType = RenderingType.THIRD_PERSON;
    }

    /**
     * Subclasses override this to name the bones that carry the MAINHAND and OFFHAND items; the
     * item layer calls it again for every bone it checks, so the answer may vary per entity.
     */
    public String getItemBoneName(EquipmentSlot slotIn) {
        return "";
    }

    @Override
    public boolean m_6512_(T animatableIn) {
        // Every check below is made against the transformed user when present, so the result
        // follows the body being represented rather than this wrapper entity.
        LivingEntity transformedUser = animatableIn.hasTransformedEntity() ? animatableIn.getTransformedUser() : animatableIn;

        double distanceSq = this.f_114476_.m_114471_(transformedUser);
        // The limit is 32 when m_20163_ is true and 64 otherwise, compared squared: a distanceSq
        // of 1100 fails against 32*32 = 1024 but passes against 64*64 = 4096.
        float maxDistance = transformedUser.m_20163_() ? 32.0F : 64.0F;
        if (distanceSq >= maxDistance * maxDistance) {
            return false;
        } else {
            Minecraft minecraft = Minecraft.m_91087_();
            LocalPlayer localPlayer = minecraft.f_91074_;
            boolean visibleToPlayer = !transformedUser.m_20177_(localPlayer);
            // Team rules are skipped for the local player's own entity, which goes straight to the
            // final condition.
            if (transformedUser != localPlayer) {
                Team team = transformedUser.m_5647_();
                Team localTeam = localPlayer.m_5647_();
                if (team != null) {
                    Team.Visibility visibility = team.m_7470_();
                    switch (visibility) {
                        case ALWAYS:
                            return visibleToPlayer;
                        case NEVER:
                            return false;
                        case HIDE_FOR_OTHER_TEAMS:
                            // With no local team the result is just visibleToPlayer; otherwise
                            // both teams must match through m_83536_, and then either m_6259_ or
                            // visibleToPlayer must hold.
                            return localTeam == null ? visibleToPlayer : team.m_83536_(localTeam) && (team.m_6259_() || visibleToPlayer);
                        case HIDE_FOR_OWN_TEAM:
                            // Inverse of the previous case: with a local team, the teams must not
                            // match and the user must be visible.
                            return localTeam == null ? visibleToPlayer : !team.m_83536_(localTeam) && visibleToPlayer;
                        default:
                            return true;
                    }
                }
            }

            // Reached when the user has no team or is the local player; it requires
            // Minecraft.m_91404_(), that the user is not minecraft.m_91288_(), that the user is
            // visible, and that m_20160_ is false.
            return Minecraft.m_91404_() && transformedUser != minecraft.m_91288_() && visibleToPlayer && !transformedUser.m_20160_();
        }
    }

    @Override
    protected void m_7649_(T entityIn, Component displayNameIn, PoseStack poseStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        LivingEntity transformedUser = entityIn.hasTransformedEntity() ? entityIn.getTransformedUser() : entityIn;

        double distanceSq = this.f_114476_.m_114471_(transformedUser);
        // Forge decides the range; outside it nothing is pushed or drawn.
        if (ForgeHooksClient.isNameplateInRenderDistance(transformedUser, distanceSq)) {
            poseStackIn.m_85836_();
            // Faces the label using the user's yaw from getRotationYaw with a partial tick of 0.
            poseStackIn.m_252781_(Axis.f_252392_.m_252977_(-getRotationYaw(transformedUser, 0.0F)));
            boolean seeThrough = !transformedUser.m_20163_();
            float height = entityIn.m_278726_();
            // One specific display name is raised by 10 text units; every other name stays at 0.
            int yOffset = "deadmau5".equals(displayNameIn.getString()) ? -10 : 0;
            // The height comes from the rendered entity, not the transformed user, so the label
            // sits above this model.
            poseStackIn.m_252880_(0.0F, height, 0.0F);
            poseStackIn.m_252781_(this.f_114476_.m_253208_());
            // The negative X and Y scale flips the text upright in world space and shrinks it to
            // 0.025 per unit.
            poseStackIn.m_85841_(-0.025F, -0.025F, 0.025F);
            Matrix4f matrix4f = poseStackIn.m_85850_().m_252922_();
            float backgroundOptacity = Minecraft.m_91087_().f_91066_.m_92141_(0.25F);
            // Moves the opacity into the alpha byte, e.g. 0.25 * 255 = 63, giving 63 << 24 with
            // black RGB.
            int backgroundColor = (int) (backgroundOptacity * 255.0F) << 24;
            Font font = this.m_114481_();
            // Centres the text on the origin by shifting it left by half of its width.
            float textX = -font.m_92852_(displayNameIn) / 2;
            font.m_272077_(displayNameIn, textX, yOffset, 553648127, false, matrix4f, bufferIn, seeThrough ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, backgroundColor, packedLightIn);
            if (seeThrough) {
                // When seeThrough is set, a second opaque pass in NORMAL mode without background
                // follows the see-through pass, so the label stays crisp where it is not hidden.
                font.m_272077_(displayNameIn, textX, yOffset, -1, false, matrix4f, bufferIn, Font.DisplayMode.NORMAL, 0, packedLightIn);
            }
            // Pops the pose pushed before drawing so the caller's stack is left unchanged.
            poseStackIn.m_85849_();
        }
    }

    /**
     * Held items are drawn only if a subclass calls this once, typically from its constructor;
     * calling it twice would add a second layer.
     */
    public void generateBlockAndItemGeoLayer() {
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this) {
            @Override
            @Nullable
            protected ItemStack getStackForBone(GeoBone boneIn, T animatableIn) {
                // The main-hand name is tested first, so if both slots report the same bone name,
                // the main-hand item wins.
                if (boneIn.getName().equals(AbstractTransformationRenderer.this.getItemBoneName(EquipmentSlot.MAINHAND))) {
                    return animatableIn.m_6844_(EquipmentSlot.MAINHAND);
                } else if (boneIn.getName().equals(AbstractTransformationRenderer.this.getItemBoneName(EquipmentSlot.OFFHAND))) {
                    return animatableIn.m_6844_(EquipmentSlot.OFFHAND);
                }
                // Returning null tells the layer that this bone carries no item.
                return null;
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
                if (bone.getName().equals(AbstractTransformationRenderer.this.getItemBoneName(EquipmentSlot.MAINHAND))
                        || bone.getName().equals(AbstractTransformationRenderer.this.getItemBoneName(EquipmentSlot.OFFHAND))) {

                    // Both hands use the right-hand context; any left-side difference comes from
                    // preItemRendering.
                    return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                }
                return ItemDisplayContext.NONE;
            }

            @Override
            protected void renderStackForBone(PoseStack poseStackIn, GeoBone boneIn, ItemStack stackIn, T animatableIn, MultiBufferSource bufferSourceIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
                // Maps main and off hand onto right and left according to m_5737_, so a
                // left-handed entity's main item counts as the left-hand stack.
                ItemStack rightHandStack = animatableIn.m_5737_() == HumanoidArm.RIGHT ? animatableIn.m_21205_() : animatableIn.m_21206_();
                ItemStack leftHandStack = animatableIn.m_5737_() == HumanoidArm.LEFT ? animatableIn.m_21205_() : animatableIn.m_21206_();
                // Uses identity comparison, so only the exact stack instance held in a hand gets
                // the arm-specific pose.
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
        // Every item is rotated -90 degrees around f_252529_. Shields are also moved by (0, 0.125,
        // -0.25), and in the left hand they are first turned 180 degrees around f_252436_.
        poseStackIn.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        if (renderedArmIn == HumanoidArm.RIGHT) {
            if (stackIn.m_41720_() instanceof ShieldItem) {
                poseStackIn.m_85837_(0.0, 0.125, -0.25);
            }
        } else if (stackIn.m_41720_() instanceof ShieldItem) {
            poseStackIn.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            poseStackIn.m_85837_(0.0, 0.125, -0.25);
        }
    }

    @Deprecated
    protected boolean isItemBone(String boneNameIn, HumanoidArm armIn) {
        return false;
    }

    /**
     * Read once, by the constructor; later changes to its result have no effect.
     */
    public abstract float getShadowRadius();

    public void setRenderingType(RenderingType renderingTypeIn) {
        this.renderingType = renderingTypeIn;
    }

    public RenderingType getRenderingType() {
        return this.renderingType;
    }

    public enum RenderingType {
        FIRST_PERSON, THIRD_PERSON
    }

    @Override
    public int getPackedOverlay(T entityIn, float uIn) {
        // For a transformed entity the overlay flag comes from the user's f_20916_ or f_20919_
        // being positive, so it mirrors the user's state and not the wrapper's.
        if (entityIn.hasTransformedEntity()) {
            return OverlayTexture.m_118093_(OverlayTexture.m_118088_(uIn),
                    OverlayTexture.m_118096_(entityIn.getTransformedUser().f_20916_ > 0 || entityIn.getTransformedUser().f_20919_ > 0));
        }
        return super.getPackedOverlay(entityIn, uIn);
    }

    /**
     * Overridable hook used by the name label; by default it returns the head yaw.
     */
    public float getRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        return this.getHeadRotationYaw(transformedUserIn, partialTickIn);
    }

    protected float getHeadRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        // Combines partialTickIn with the previous value f_19859_ and the current m_146908_
        // through Mth.m_14179_.
        return Mth.m_14179_(partialTickIn, transformedUserIn.f_19859_, transformedUserIn.m_146908_());
    }

    protected float getOffsettedHeadRotationYaw(LivingEntity transformedUserIn, float partialTickIn) {
        return Mth.m_14179_(partialTickIn, transformedUserIn.f_20884_, transformedUserIn.f_20883_);
    }
}
