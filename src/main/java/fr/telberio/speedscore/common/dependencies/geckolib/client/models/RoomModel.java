/*
 * GeckoLib model that gives every EffectEntity subtype the same room geometry, animation and
 * texture, whatever the entity's state. The three lookups ignore their argument and return fixed
 * resources created once when the class loads.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.client.models;

import fr.telberio.speedscore.common.dependencies.geckolib.common.entities.EffectEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoomModel<T extends EffectEntity> extends GeoModel<T> {

    private static final ResourceLocation animationResource = new ResourceLocation("speedscore","animations/room.animation.json");
    private static final ResourceLocation modelResource = new ResourceLocation("speedscore","geo/room.geo.json");
    private static final ResourceLocation textureResource = new ResourceLocation("speedscore","textures/entity/room.png");

    @Override
    public ResourceLocation getAnimationResource(T effectEntityIn) {
        return animationResource;
    }

    @Override
    public ResourceLocation getModelResource(T effectEntityIn) {
        return modelResource;
    }

    @Override
    public ResourceLocation getTextureResource(T effectEntityIn) {
        return textureResource;
    }
}
