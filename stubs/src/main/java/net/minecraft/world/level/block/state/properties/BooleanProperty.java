/* Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String nameIn) {
        super(nameIn);
    }

    /** Stand-in only: a true/false property of this name. */
    public static BooleanProperty create(String nameIn) {
        return new BooleanProperty(nameIn);
    }

    /** Stand-in only: false and true. */
    @Override
    public Collection<Boolean> getPossibleValues() {
        // Order is false, true here; Minecraft's lists true first.
        return List.of(false, true);
    }
}
