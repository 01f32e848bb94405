/* Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private final String modId;

    private FMLJavaModLoadingContext(String modIdIn) {
        this.modId = modIdIn;
    }

    /**
     * The context of the mod being loaded.
     */
    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext(ModLoadingContext.get().getActiveNamespace());
    }

    /**
     * The mod's own event bus (registries, setup, client registrations).
     */
    public IEventBus getModEventBus() {
        return ModLoader.get().getModEventBus(modId);
    }
}
