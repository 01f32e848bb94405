/* Stand-in for Forge's net.minecraftforge.fml.ModList (not the real class): only the members SpeedsCore calls, plus setLoaded for the loader and the host. */
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, Boolean> loaded = new HashMap<>(Map.of("minecraft", true, "geckolib", true));

    /**
     * The one mod list.
     */
    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Whether the mod is present: minecraft, each mod the loader constructed, and geckolib unless {@link #setLoaded} says otherwise.
     */
    public boolean isLoaded(String modIdIn) {
        return loaded.getOrDefault(modIdIn, false);
    }

    /**
     * Says whether a mod is present (stand-in only: the loader marks each mod it constructs; the host sets the GeckoLib flag before loading the mod).
     */
    public void setLoaded(String modIdIn, boolean loadedIn) {
        loaded.put(modIdIn, loadedIn);
    }
}
