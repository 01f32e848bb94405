/* Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
}
