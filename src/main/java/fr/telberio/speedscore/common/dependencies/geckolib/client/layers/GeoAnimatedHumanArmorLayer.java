/*
 * Maps the named armor bones of an animated human's geo model to armor stacks, equipment slots and
 * vanilla model parts for the inherited armor layer. Bone names are compared to the string
 * constants below, so they have to match the bone names in the model exactly. A bone whose name
 * matches none of them gets no armor stack and falls back to the superclass for its model part.
 * The lower-body bone is the special case: it takes the leggings, is reported as the LEGS slot and
 * is placed on the same model part as the chestplate.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.layers;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

/**
 * Renders the armor of an animated human on its armor bones.
 */
public class GeoAnimatedHumanArmorLayer<T extends AnimatedHuman> extends ItemArmorGeoLayer<T> {

    /**
     * These strings must equal the bone names in the geo model; a renamed bone silently loses its
     * armor.
     */
    private final static String LEFT_BOOT = "armorLeftFoot";
    private final static String RIGHT_BOOT = "armorRightFoot";
    private final static String LEFT_ARMOR_LEG = "armorLeftLeg";
    private final static String RIGHT_ARMOR_LEG = "armorRightLeg";
    private final static String CHESTPLATE = "armorBody";
    private final static String CHESTPLATE_LEGGING = "armorLowerBody";
    private final static String RIGHT_SLEEVE = "armorRightArm";
    private final static String LEFT_SLEEVE = "armorLeftArm";
    private final static String HELMET = "armorHead";

    public GeoAnimatedHumanArmorLayer(GeoRenderer<T> geoRendererIn) {
        super(geoRendererIn);
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone boneIn, ItemStack stackIn, T animatableIn) {
        // Only the lower-body bone is overridden to LEGS; every other bone keeps the slot the
        // superclass decides.
        if (boneIn.getName().equals(CHESTPLATE_LEGGING)) {
            return EquipmentSlot.LEGS;
        } else {
            return super.getEquipmentSlotForBone(boneIn, stackIn, animatableIn);
        }
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone boneIn, T animatableIn) {
        // Both boots share bootsStack, both leg bones and the lower body share leggingsStack, and
        // the body and both sleeves share chestplateStack.
        return switch (boneIn.getName()) {
            case GeoAnimatedHumanArmorLayer.LEFT_BOOT, GeoAnimatedHumanArmorLayer.RIGHT_BOOT ->
                    this.bootsStack;
            case GeoAnimatedHumanArmorLayer.LEFT_ARMOR_LEG, GeoAnimatedHumanArmorLayer.RIGHT_ARMOR_LEG ->
                    this.leggingsStack;
            case GeoAnimatedHumanArmorLayer.CHESTPLATE ->
                    this.chestplateStack;
            case GeoAnimatedHumanArmorLayer.CHESTPLATE_LEGGING ->
                    this.leggingsStack;
            case GeoAnimatedHumanArmorLayer.LEFT_SLEEVE, GeoAnimatedHumanArmorLayer.RIGHT_SLEEVE ->
                    this.chestplateStack;
            case GeoAnimatedHumanArmorLayer.HELMET ->
                    this.helmetStack;
            // Null means the bone carries no armor piece at all.
            default ->
                    null;
        };
    }

    @Override
    protected ModelPart getModelPartForBone(GeoBone boneIn, EquipmentSlot slotIn, ItemStack stackIn, T animatableIn, HumanoidModel<?> baseModelIn) {
        // Left boot and left leg share one base-model part and the right pair another, while the
        // chestplate and the lower body both use the same part, so leggings on the lower body
        // follow the torso.
        return switch (boneIn.getName()) {
            case GeoAnimatedHumanArmorLayer.LEFT_BOOT, GeoAnimatedHumanArmorLayer.LEFT_ARMOR_LEG ->
                    baseModelIn.f_102814_;
            case GeoAnimatedHumanArmorLayer.RIGHT_BOOT, GeoAnimatedHumanArmorLayer.RIGHT_ARMOR_LEG ->
                    baseModelIn.f_102813_;
            case GeoAnimatedHumanArmorLayer.RIGHT_SLEEVE ->
                    baseModelIn.f_102811_;
            case GeoAnimatedHumanArmorLayer.LEFT_SLEEVE ->
                    baseModelIn.f_102812_;
            case GeoAnimatedHumanArmorLayer.CHESTPLATE, GeoAnimatedHumanArmorLayer.CHESTPLATE_LEGGING ->
                    baseModelIn.f_102810_;
            case GeoAnimatedHumanArmorLayer.HELMET ->
                    baseModelIn.f_102808_;
            // Any bone not named above is resolved by the superclass.
            default ->
                    super.getModelPartForBone(boneIn, slotIn, stackIn, animatableIn, baseModelIn);
        };
    }
}
