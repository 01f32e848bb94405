/* Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext (not the real class): only the members SpeedsCore calls. Knows the mod being loaded and keeps the configs that mods register. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private String activeNamespace = "minecraft";

    /**
     * The one loading context.
     */
    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The id of the mod being loaded ("minecraft" outside of loading).
     */
    public String getActiveNamespace() {
        return activeNamespace;
    }

    /**
     * Registers a config of the mod being loaded.
     */
    public void registerConfig(ModConfig.Type typeIn, ForgeConfigSpec specIn) {
        configs.add(new ModConfig(typeIn, specIn));
    }

    /**
     * Every config registered so far, in order (stand-in only, for the host and tests).
     */
    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }

    /**
     * Sets the mod being loaded (stand-in only: the ModLoader calls it).
     */
    void setActiveNamespace(String modIdIn) {
        activeNamespace = modIdIn;
    }
}
