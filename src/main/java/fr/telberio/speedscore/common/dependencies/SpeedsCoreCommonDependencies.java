/*
 * Exposes one common-side GeckoLib handler, picked once at class initialization: the
 * GeckoLib-backed instance when SpeedsCore.isGeckoLibLoaded is true, otherwise an anonymous
 * implementation whose registry, size and attribute handlers do nothing. Callers can forward these
 * events without testing whether GeckoLib is loaded.
 */
package fr.telberio.speedscore.common.dependencies;

import fr.telberio.speedscore.SpeedsCore;
import fr.telberio.speedscore.common.dependencies.geckolib.instances.GeckoLibPresentCommonInstance;
import fr.telberio.speedscore.common.dependencies.geckolib.interfaces.GeckoLibCommonInterface;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.registries.RegisterEvent;

public final class SpeedsCoreCommonDependencies {

    /**
     * Private so the holder is never instantiated.
     */
    private SpeedsCoreCommonDependencies() {
    }

    /**
     * Chosen once from the flag; later changes to the flag have no effect.
     */
    public static final GeckoLibCommonInterface GECKO_LIB_DEPENDENCY = SpeedsCore.isGeckoLibLoaded ?
            new GeckoLibPresentCommonInstance() :
            new GeckoLibCommonInterface() {
                @Override
                public void onRegisterEvent(RegisterEvent eventIn) {

                }

                @Override
                public void onEntitySizeEvent(EntityEvent.Size event) {

                }

                @Override
                public void onEntityAttributeCreationEvent(EntityAttributeCreationEvent event) {

                }
            };

}
