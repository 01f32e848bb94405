/*
 * Maps named bones of the animated human's GeckoLib model to armor: which stack a bone shows,
 * which equipment slot it counts as, and which part of the vanilla humanoid model it takes its
 * shape from. Bone names are fixed strings that must match the bones in the model; an unlisted
 * name gets no armor stack and falls back to the parent for slot and model part.
 */
package fr.telberio.speedscore.client.layers.animated_human;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class GeoAnimatedHumanArmorLayer extends ItemArmorGeoLayer<AnimatedHuman> {
    private static final String LEFT_BOOT = "armorLeftFoot";
    private static final String RIGHT_BOOT = "armorRightFoot";

    private static final String LEFT_ARMOR_LEG = "armorLeftLeg";
    private static final String RIGHT_ARMOR_LEG = "armorRightLeg";

    private static final String CHESTPLATE = "armorBody";
    /**
     * A body bone that carries leggings rather than a chestplate, so it gets the LEGS slot and the
     * leggings stack while sharing the body model part.
     */
    private static final String CHESTPLATE_LEGGING = "armorLowerBody";
    private static final String RIGHT_SLEEVE = "armorRightArm";
    private static final String LEFT_SLEEVE = "armorLeftArm";
    private static final String HELMET = "armorHead";

    public GeoAnimatedHumanArmorLayer(GeoRenderer<AnimatedHuman> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, AnimatedHuman animatable) {
        // Only the lower body bone is overridden; every other bone keeps the parent's slot choice.
        return bone.getName().equals(CHESTPLATE_LEGGING) ? EquipmentSlot.LEGS : super.getEquipmentSlotForBone(bone, stack, animatable);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, AnimatedHuman animatable) {
        return switch (bone.getName()) {
            // The stacks are fields of the parent layer; returning null for an unlisted bone means
            // that bone shows no armor.
            case LEFT_BOOT, RIGHT_BOOT -> this.bootsStack;
            case LEFT_ARMOR_LEG, RIGHT_ARMOR_LEG, CHESTPLATE_LEGGING -> this.leggingsStack;
            case CHESTPLATE, LEFT_SLEEVE, RIGHT_SLEEVE -> this.chestplateStack;
            case HELMET -> this.helmetStack;
            default -> null;
        };
    }

    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, AnimatedHuman animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            // The boot and leg bones of one side share a single leg part, so both follow the same
            // limb.
            case LEFT_BOOT, LEFT_ARMOR_LEG -> baseModel.f_102814_;
            case RIGHT_BOOT, RIGHT_ARMOR_LEG -> baseModel.f_102813_;
            case RIGHT_SLEEVE -> baseModel.f_102811_;
            case LEFT_SLEEVE -> baseModel.f_102812_;
            case CHESTPLATE, CHESTPLATE_LEGGING -> baseModel.f_102810_;
            case HELMET -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
