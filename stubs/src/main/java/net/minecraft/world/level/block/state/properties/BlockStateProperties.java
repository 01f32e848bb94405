/* Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
}
