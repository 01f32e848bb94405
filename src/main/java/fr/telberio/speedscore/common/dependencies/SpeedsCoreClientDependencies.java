/*
 * Exposes one client-side GeckoLib handler, picked once when the class is initialized: the
 * GeckoLib-backed instance when SpeedsCore.isGeckoLibLoaded is true, otherwise an anonymous
 * implementation whose render and renderer-registration handlers do nothing. Callers can forward
 * these client events to GECKO_LIB_DEPENDENCY without checking first whether GeckoLib is present.
 */
package fr.telberio.speedscore.common.dependencies;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.dependencies.geckolib.instances.GeckoLibPresentClientInstance;
import fr.telberio.speedscore.common.dependencies.geckolib.interfaces.GeckoLibClientInterface;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;

public final class SpeedsCoreClientDependencies {

    /**
     * Private so the holder is never instantiated; only its static field is used.
     */
    private SpeedsCoreClientDependencies() {
    }

    /**
     * The flag is read only once, here; changing it afterwards does not swap the chosen instance.
     */
    public static final GeckoLibClientInterface GECKO_LIB_DEPENDENCY = SpeedsCore.isGeckoLibLoaded ?
            new GeckoLibPresentClientInstance() :
            new GeckoLibClientInterface() {
                @Override
                public void onRenderTransformedEntityEvent(RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> event) {

                }

                @Override
                public void onRenderArmEvent(RenderHandEvent event) {

                }

                @Override
                public void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {

                }
            };

}
