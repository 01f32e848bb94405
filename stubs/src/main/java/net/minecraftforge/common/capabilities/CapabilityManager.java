/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityManager (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    /**
     * The one capability of the token's type.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Capability<T> get(CapabilityToken<T> typeIn) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(typeIn.getType(), Capability::new);
    }
}
