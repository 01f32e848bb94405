/*
 * Binds RoomEffect to EffectRenderer with a new RoomModel, so rooms get its near-camera rendering
 * and overlay.
 */
package fr.telberio.speedscore.client.renderers.effects;

import fr.telberio.speedscore.client.models.effects.RoomModel;
import fr.telberio.speedscore.common.entities.effects.RoomEffect;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RoomRenderer extends EffectRenderer<RoomEffect>{

    public RoomRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn, new RoomModel<>());
    }
}
