/*
 * Base GeckoLib model for transformation entities. Subclasses choose a texture, model and
 * animation per entity, and each choice passes through ClientEventsHelper before GeckoLib receives
 * it. It also provides a tick-based frame counter that subclasses can use to cycle textures, and
 * it exposes two Molang queries to the animation files.
 */
package fr.telberio.speedscore.client.models.transformations;

import com.mojang.blaze3d.Blaze3D;

import fr.telberio.speedscore.client.helpers.ClientEventsHelper;
import fr.telberio.speedscore.common.entities.transformations.AbstractTransformationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.molang.MolangParser;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.RenderUtils;

public abstract class AbstractTransformationModel<T extends AbstractTransformationEntity> extends GeoModel<T>{
    public abstract ResourceLocation getTexture(T transformationEntityIn);
    public abstract ResourceLocation getModel(T transformationEntityIn);
    public abstract ResourceLocation getAnimation(T transformationEntityIn);

    /**
     * Both frame hooks default to 0, so getCurrentFrame returns 0 unless a subclass overrides
     * them.
     */
    public int getFrameCount() {
        return 0;
    }

    protected int getFrameInterval() {
        return 0;
    }

    protected int getCurrentFrame() {
        // Guards the division and modulo below: a zero interval or a zero count would throw
        // ArithmeticException.
        if (getFrameInterval() <= 0 || getFrameCount() == 0) return 0;
        // Converts the m_83640_ value to ticks at 20 per unit. For example, 3.26 gives tick 65,
        // and with interval 1 and count 4 the frame is 65 % 4 = 1.
        int currentTick = (int) (Blaze3D.m_83640_() * 20.0D);
        return (currentTick / getFrameInterval()) % getFrameCount();
    }

    @Override
    public void applyMolangQueries(T animatableIn, double animTimeIn) {
        super.applyMolangQueries(animatableIn, animTimeIn);

        MolangParser parser = MolangParser.INSTANCE;

        final AbstractTransformationEntity transformation = animatableIn;

        // The main-hand query is fixed at 0. The attacking query is a lambda over the captured
        // entity, so isAttacking is read each time the parser evaluates it.
        parser.setValue("query.is_main_hand_empty", () -> 0.0);
        parser.setValue("query.is_attacking", () -> RenderUtils.booleanToFloat(transformation.isAttacking()));
    }

    @Override
    public ResourceLocation getAnimationResource(T transformationEntityIn) {
        ResourceLocation chosenAnimation = getAnimation(transformationEntityIn);
        // The subclass's choice is not returned directly; the value ClientEventsHelper returns for
        // this entity is used instead.
        return ClientEventsHelper.checkTransformationAnimation(transformationEntityIn, chosenAnimation);
    }

    @Override
    public ResourceLocation getModelResource(T transformationEntityIn) {
        ResourceLocation chosenModel = getModel(transformationEntityIn);
        return ClientEventsHelper.checkTransformationModel(transformationEntityIn, chosenModel);
    }

    @Override
    public ResourceLocation getTextureResource(T transformationEntityIn) {
        ResourceLocation chosenTexture = getTexture(transformationEntityIn);
        return ClientEventsHelper.checkTransformationTexture(transformationEntityIn, chosenTexture);
    }
}
