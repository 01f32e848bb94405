/*
 * Forge builds this class once at mod load. The constructor attaches each deferred register to the
 * mod event bus, registers the client and server config specs, starts the overlay setup on the
 * client only, and records whether two optional mods are loaded. The two static flags stay false
 * until the constructor's last two lines run, so anything that reads them earlier sees false.
 */
package fr.telberio.speedscore;

import com.mojang.logging.LogUtils;

import fr.telberio.speedscore.client.config.ClientConfig;
import fr.telberio.speedscore.client.overlays.OverlayManager;
import fr.telberio.speedscore.client.registries.MenuTypesRegistry;
import fr.telberio.speedscore.client.registries.SoundEventsRegistry;
import fr.telberio.speedscore.common.registries.ArgumentTypesRegistry;
import fr.telberio.speedscore.common.registries.AttributesRegistry;
import fr.telberio.speedscore.common.registries.EntitiesRegistry;
import fr.telberio.speedscore.common.registries.ItemsRegistry;
import fr.telberio.speedscore.server.config.ServerConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SpeedsCore.MOD_ID)
public class SpeedsCore {

    /**
     * Namespace shared by the event subscriber annotations and by ResourceLocations, such as the
     * item property names in LoadingEvents.
     */
    public static final String MOD_ID = "speedscore";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static boolean isGeckoLibLoaded = false;
    public static boolean isBetterCombatLoaded = false;

    public SpeedsCore() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers must be attached to the mod bus during construction, or their entries
        // miss the registry events and are never created.
        ItemsRegistry.ITEMS.register(bus);
        MenuTypesRegistry.MENU_TYPES.register(bus);
        EntitiesRegistry.ENTITIES.register(bus);
        SoundEventsRegistry.SOUNDS.register(bus);
        ArgumentTypesRegistry.COMMAND_ARGUMENT_TYPES.register(bus);
        AttributesRegistry.ATTRIBUTES.register(bus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_CONFIG_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SERVER_CONFIG_SPEC);

        // The nested lambda defers loading OverlayManager until the client side is confirmed, so a
        // dedicated server never resolves that client-only class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OverlayManager.init());

        isGeckoLibLoaded = ModList.get().isLoaded("geckolib");
        isBetterCombatLoaded = ModList.get().isLoaded("bettercombat");
    }
}
