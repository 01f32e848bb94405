/*
 * Supplies GeckoLib with the geometry, animation and texture for an AnimatedHuman, and sets bone
 * visibility each time custom animations are applied. The texture follows the wrapped human entity
 * when it is an AbstractClientPlayer, and falls back to DefaultPlayerSkin otherwise. After the
 * parent animation step, every armor bone is hidden. Then one arm set, slim or large, is shown and
 * the other hidden, chosen from the player's entry in the client's player info.
 */
package fr.telberio.speedscore.client.models.effects;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class AnimatedHumanModel extends GeoModel<AnimatedHuman>{
    /**
     * Shared by every AnimatedHuman: getModelResource returns it whatever instance it is given.
     */
    public static ResourceLocation MODEL = new ResourceLocation("speedscore", "geo/effects/animated_human.geo.json");

    @Override
    public ResourceLocation getTextureResource(AnimatedHuman animatedHumanIn) {
        // Only client players supply their own texture here; any other human entity gets the
        // DefaultPlayerSkin.m_118626_ result.
        if (animatedHumanIn.getHumanEntity() instanceof AbstractClientPlayer) 
            return ((AbstractClientPlayer) animatedHumanIn.getHumanEntity()).m_108560_();
        return DefaultPlayerSkin.m_118626_();
    }

    @Override
    public ResourceLocation getModelResource(AnimatedHuman animatedHumanIn) {
        return MODEL;
    }

    @Override
    public ResourceLocation getAnimationResource(AnimatedHuman animatedHumanIn) {
        return AnimatedHuman.DEFAULT_ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(AnimatedHuman animatedHumanIn, long instanceIdIn, AnimationState<AnimatedHuman> animationStateIn) {
        // The visibility flags below are set again on every call, so the result of one call does
        // not depend on the flags left by a previous one.
        super.setCustomAnimations(animatedHumanIn, instanceIdIn, animationStateIn);
        // for rendering armor layer
        getAnimationProcessor().getBone("armorLeftArm").setHidden(true);
        getAnimationProcessor().getBone("armorRightArm").setHidden(true);
        getAnimationProcessor().getBone("armorRightLeg").setHidden(true);
        getAnimationProcessor().getBone("armorLeftLeg").setHidden(true);
        getAnimationProcessor().getBone("armorRightFoot").setHidden(true);
        getAnimationProcessor().getBone("armorLeftFoot").setHidden(true);
        getAnimationProcessor().getBone("armorBody").setHidden(true);
        getAnimationProcessor().getBone("armorLowerBody").setHidden(true);
        getAnimationProcessor().getBone("armorHead").setHidden(true);
        // to show the arms slim or large according to the player used in the animated human
        if (animatedHumanIn.getHumanEntity() instanceof AbstractClientPlayer) {
            // The entry is looked up by the entity's m_20148_ value. A null result means no entry
            // was found, and the large arms are used.
            PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(animatedHumanIn.getHumanEntity().m_20148_());
            // Only the exact string "slim" selects slim arms. Any other model name, or a missing
            // entry, falls to the else branch.
            if (playerInfo != null && playerInfo.m_105336_().equals("slim")){
                getAnimationProcessor().getBone("leftArmLarge").setHidden(true);
                getAnimationProcessor().getBone("leftSleeveLarge").setHidden(true);
                getAnimationProcessor().getBone("rightArmLarge").setHidden(true);
                getAnimationProcessor().getBone("rightSleeveLarge").setHidden(true);
                getAnimationProcessor().getBone("leftArmSlim").setHidden(false);
                getAnimationProcessor().getBone("leftSleeveSlim").setHidden(false);
                getAnimationProcessor().getBone("rightArmSlim").setHidden(false);
                getAnimationProcessor().getBone("rightSleeveSlim").setHidden(false);
            } else {
                // Each branch sets both arm sets explicitly, so a large-armed player rendered
                // after a slim one does not end up with both sets visible. Humans that are not
                // client players skip this whole block, so their arm bones keep whatever
                // visibility was last set.
                getAnimationProcessor().getBone("leftArmSlim").setHidden(true);
                getAnimationProcessor().getBone("leftSleeveSlim").setHidden(true);
                getAnimationProcessor().getBone("rightArmSlim").setHidden(true);
                getAnimationProcessor().getBone("rightSleeveSlim").setHidden(true);
                getAnimationProcessor().getBone("leftArmLarge").setHidden(false);
                getAnimationProcessor().getBone("leftSleeveLarge").setHidden(false);
                getAnimationProcessor().getBone("rightArmLarge").setHidden(false);
                getAnimationProcessor().getBone("rightSleeveLarge").setHidden(false);
            }
        }
    }
}
