/*
 * Declares the client-side hooks an implementation must supply, each taking one Forge client
 * event: registering entity renderers, the hand render event, and the pre-render event for living
 * entities.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.interfaces;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;

public interface GeckoLibClientInterface {
    void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event);
    void onRenderArmEvent(RenderHandEvent event);
    void onRenderTransformedEntityEvent(RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> event);
}
