/*
 * GeckoLib model that draws an AnimatedHuman with the skin of the human entity it wraps. It uses
 * one fixed geometry file and the animations from AnimatedHuman.DEFAULT_ANIMATIONS. On each
 * animation pass it hides every armor bone. For client players, it shows either the slim or the
 * large arm and sleeve bones based on the player info.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.models;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AnimatedHuman;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoAnimatedHumanModel<T extends AnimatedHuman> extends GeoModel<T> {

    /**
     * This field is public, static and non-final, so every instance shares it.
     */
    public static ResourceLocation MODEL = new ResourceLocation("speedscore", "geo/effects/animated_human.geo.json");

    @Override
    public ResourceLocation getTextureResource(T animatedHumanIn) {
        // Only client players provide a skin through m_108560_(); any other entity falls back to
        // DefaultPlayerSkin.m_118626_().
        if (animatedHumanIn.getHumanEntity() instanceof AbstractClientPlayer) {
            return ((AbstractClientPlayer) animatedHumanIn.getHumanEntity()).m_108560_();
        } else {
            return DefaultPlayerSkin.m_118626_();
        }
    }

    @Override
    public ResourceLocation getModelResource(T animatedHumanIn) {
        return MODEL;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatedHumanIn) {
        return AnimatedHuman.DEFAULT_ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(T animatedHumanIn, long instanceIdIn, AnimationState<T> animationStateIn) {
        super.setCustomAnimations(animatedHumanIn, instanceIdIn, animationStateIn);
        // The armor bones are re-hidden on every call, after the parent has applied its
        // animations.
        this.getAnimationProcessor().getBone("armorLeftArm").setHidden(true);
        this.getAnimationProcessor().getBone("armorRightArm").setHidden(true);
        this.getAnimationProcessor().getBone("armorRightLeg").setHidden(true);
        this.getAnimationProcessor().getBone("armorLeftLeg").setHidden(true);
        this.getAnimationProcessor().getBone("armorRightFoot").setHidden(true);
        this.getAnimationProcessor().getBone("armorLeftFoot").setHidden(true);
        this.getAnimationProcessor().getBone("armorBody").setHidden(true);
        this.getAnimationProcessor().getBone("armorLowerBody").setHidden(true);
        this.getAnimationProcessor().getBone("armorHead").setHidden(true);

        // For an entity that is not an AbstractClientPlayer, this method changes no arm or sleeve
        // bones, so they keep whatever visibility they already have.
        if (animatedHumanIn.getHumanEntity() instanceof AbstractClientPlayer) {
            // PlayerInfo is looked up by the entity's m_20148_(). It can be null, for example for
            // a player not listed in the connection's info.
            PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(animatedHumanIn.getHumanEntity().m_20148_());
            // Only the exact string "slim" selects slim arms. A null PlayerInfo, or any other
            // value, takes the else branch and shows the large arms.
            if (playerInfo != null && playerInfo.m_105336_().equals("slim")) {
                // Both branches set all eight bones explicitly, one set hidden and the other
                // shown. If the result changes between passes, the model switches cleanly instead
                // of showing both sets.
                this.getAnimationProcessor().getBone("leftArmLarge").setHidden(true);
                this.getAnimationProcessor().getBone("leftSleeveLarge").setHidden(true);
                this.getAnimationProcessor().getBone("rightArmLarge").setHidden(true);
                this.getAnimationProcessor().getBone("rightSleeveLarge").setHidden(true);
                this.getAnimationProcessor().getBone("leftArmSlim").setHidden(false);
                this.getAnimationProcessor().getBone("leftSleeveSlim").setHidden(false);
                this.getAnimationProcessor().getBone("rightArmSlim").setHidden(false);
                this.getAnimationProcessor().getBone("rightSleeveSlim").setHidden(false);
            } else {
                this.getAnimationProcessor().getBone("leftArmSlim").setHidden(true);
                this.getAnimationProcessor().getBone("leftSleeveSlim").setHidden(true);
                this.getAnimationProcessor().getBone("rightArmSlim").setHidden(true);
                this.getAnimationProcessor().getBone("rightSleeveSlim").setHidden(true);
                this.getAnimationProcessor().getBone("leftArmLarge").setHidden(false);
                this.getAnimationProcessor().getBone("leftSleeveLarge").setHidden(false);
                this.getAnimationProcessor().getBone("rightArmLarge").setHidden(false);
                this.getAnimationProcessor().getBone("rightSleeveLarge").setHidden(false);
            }
        }
    }
}
