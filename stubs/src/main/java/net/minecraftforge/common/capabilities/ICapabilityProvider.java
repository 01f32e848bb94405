/* Stand-in for Forge's net.minecraftforge.common.capabilities.ICapabilityProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    /**
     * The capability's value held by this provider (for that side), or an empty optional.
     */
    <T> LazyOptional<T> getCapability(Capability<T> capabilityIn, @Nullable Direction sideIn);

    /**
     * The capability's value held by this provider, for no particular side.
     */
    default <T> LazyOptional<T> getCapability(Capability<T> capabilityIn) {
        return getCapability(capabilityIn, null);
    }
}
