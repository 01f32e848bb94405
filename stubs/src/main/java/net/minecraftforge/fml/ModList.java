/* Stand-in for Forge's net.minecraftforge.fml.ModList (not the real class): only the members SpeedsCore calls, plus setLoaded for the host and tests. */
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, Boolean> loaded = new HashMap<>(Map.of("speedscore", true, "minecraft", true, "forge", true, "geckolib", true));

    /**
     * The one mod list.
     */
    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Whether the mod is present: speedscore, minecraft, forge and geckolib unless {@link #setLoaded} says otherwise.
     */
    public boolean isLoaded(String modIdIn) {
        return loaded.getOrDefault(modIdIn, false);
    }

    /**
     * Says whether a mod is present (stand-in only: the host or a test sets this before loading the mod).
     */
    public void setLoaded(String modIdIn, boolean loadedIn) {
        loaded.put(modIdIn, loadedIn);
    }
}
