/*
 * Base GeckoLib model for transformation entities, which routes texture, geometry and animation
 * lookups to three abstract getters that subclasses implement. It can also cycle textures over
 * time: a subclass overrides the frame count and interval, and getCurrentFrame turns elapsed time
 * into a frame index. Each animation pass also sets two Molang queries for the animation files to
 * read.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.models;

import com.mojang.blaze3d.Blaze3D;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.AbstractTransformationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.molang.MolangParser;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.RenderUtils;

public abstract class AbstractTransformationModel<T extends AbstractTransformationEntity> extends GeoModel<T> {

    public abstract ResourceLocation getTexture(T transformationEntityIn);

    public abstract ResourceLocation getModel(T transformationEntityIn);

    public abstract ResourceLocation getAnimation(T transformationEntityIn);

    /**
     * Zero here turns frame cycling off, and getCurrentFrame then always returns 0.
     */
    public int getFrameCount() {
        return 0;
    }

    protected int getFrameInterval() {
        return 0;
    }

    /**
     * The value of Blaze3D.m_83640_() is multiplied by 20 and truncated to an int. For example,
     * 2.3 gives 46; with interval 1 and count 4, that is 46 / 1 % 4 = 2. The guard keeps the
     * division and modulo away from zero.
     */
    protected int getCurrentFrame() {
        if (getFrameInterval() > 0 && getFrameCount() != 0) {
            int currentTick = (int) (Blaze3D.m_83640_() * 20);
            return (currentTick / getFrameInterval()) % getFrameCount();
        }
        return 0;
    }

    @Override
    public void applyMolangQueries(T animatableIn, double animTimeIn) {
        super.applyMolangQueries(animatableIn, animTimeIn);
        MolangParser parser = MolangParser.INSTANCE;
        // This query is fixed at 0.0 for every transformation entity, whatever it holds.
        parser.setMemoizedValue("query.is_main_hand_empty", () -> 0.0D);
        // isAttacking() is read through the supplier and converted to 1 or 0.
        parser.setMemoizedValue("query.is_attacking", () -> RenderUtils.booleanToFloat(animatableIn.isAttacking()));
    }

    /**
     * The three resource overrides forward to the abstract getters so that subclasses only
     * implement those.
     */
    @Override
    public ResourceLocation getAnimationResource(T transformationEntityIn) {
        return getAnimation(transformationEntityIn);
    }

    @Override
    public ResourceLocation getModelResource(T transformationEntityIn) {
        return getModel(transformationEntityIn);
    }

    @Override
    public ResourceLocation getTextureResource(T transformationEntityIn) {
        return getTexture(transformationEntityIn);
    }
}
