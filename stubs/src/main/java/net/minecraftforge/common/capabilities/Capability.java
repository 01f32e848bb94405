/* Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (not the real class): only the members SpeedsCore calls. One instance per type, from CapabilityManager. */
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    Capability(String nameIn) {
        this.name = nameIn;
    }

    /**
     * The given optional when {@code capabilityIn} is this capability, else an empty one.
     */
    public <R> LazyOptional<R> orEmpty(Capability<R> capabilityIn, LazyOptional<T> instanceIn) {
        return this == capabilityIn ? instanceIn.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
