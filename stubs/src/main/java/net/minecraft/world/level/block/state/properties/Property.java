/* Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property (not the real class): only the members SpeedsCore calls. A named block state property with its possible values. */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    /** Stand-in only: a property of this name. */
    protected Property(String nameIn) {
        this.name = nameIn;
    }

    /** Stand-in only: the property's name, as in the block state's text form. */
    public String getName() {
        return this.name;
    }

    /** Stand-in only: every value the property can take, in order. */
    public abstract Collection<T> getPossibleValues();

    @Override
    public String toString() {
        // Just the name here; Minecraft's also lists the value class and values.
        return this.name;
    }
}
