/* Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer (not the real class): only the members SpeedsCore calls. Before each render it takes the entity's armour; for each bone, the piece worn there, its slot and the vanilla model part it takes the place of are looked up (no GPU: nothing is drawn). */
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public class ItemArmorGeoLayer<T extends net.minecraft.world.entity.LivingEntity & software.bernie.geckolib.animatable.GeoAnimatable> extends GeoRenderLayer<T> {
    /** The feet armour of the entity rendered. */
    protected ItemStack bootsStack;
    /** The legs armour. */
    protected ItemStack leggingsStack;
    /** The chest armour. */
    protected ItemStack chestplateStack;
    /** The head armour. */
    protected ItemStack helmetStack;

    /** A layer of this renderer. */
    public ItemArmorGeoLayer(GeoRenderer<T> rendererIn) {
        super(rendererIn);
    }

    /** The armour piece worn at a bone, or null. */
    protected ItemStack getArmorItemForBone(GeoBone boneIn, T animatableIn) {
        return null;
    }

    /** The slot of the armour piece at a bone (the chest unless a layer says otherwise). */
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone boneIn, ItemStack stackIn, T animatableIn) {
        return EquipmentSlot.CHEST;
    }

    /** The part of the vanilla armour model drawn at a bone (the body unless a layer says otherwise). */
    protected ModelPart getModelPartForBone(GeoBone boneIn, EquipmentSlot slotIn, ItemStack stackIn, T animatableIn, HumanoidModel<?> baseModelIn) {
        return baseModelIn.f_102810_;
    }

    /** Takes the entity's armour for this render. */
    @Override
    public void preRender(PoseStack poseStackIn, T animatableIn, BakedGeoModel bakedModelIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
        this.bootsStack = animatableIn.m_6844_(EquipmentSlot.FEET);
        this.leggingsStack = animatableIn.m_6844_(EquipmentSlot.LEGS);
        this.chestplateStack = animatableIn.m_6844_(EquipmentSlot.CHEST);
        this.helmetStack = animatableIn.m_6844_(EquipmentSlot.HEAD);
    }

    /** Looks up the armour piece and its slot at the bone (no GPU: nothing is drawn). */
    @Override
    public void renderForBone(PoseStack poseStackIn, T animatableIn, GeoBone boneIn, RenderType renderTypeIn, MultiBufferSource bufferSourceIn, VertexConsumer bufferIn, float partialTickIn, int packedLightIn, int packedOverlayIn) {
        ItemStack armorStack = this.getArmorItemForBone(boneIn, animatableIn);
        if (armorStack != null && !armorStack.m_41619_()) {
            this.getEquipmentSlotForBone(boneIn, armorStack, animatableIn);
        }
    }
}
