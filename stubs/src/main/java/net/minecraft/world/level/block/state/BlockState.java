/* Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (not the real class): only the members SpeedsCore calls. One entry of its block's state table: the block and a value for each of its properties. */
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final int id;

    /** Stand-in only: made by the block for each combination of its property values. */
    public BlockState(Block blockIn, Map<Property<?>, Comparable<?>> valuesIn, int idIn) {
        this.block = blockIn;
        this.values = valuesIn;
        this.id = idIn;
    }

    /** Stand-in only: the state's number among all block states (Block.getId). */
    public int getId() {
        return this.id;
    }

    /** getBlock() */
    public Block m_60734_() {
        return this.block;
    }

    /** isAir() */
    public boolean m_60795_() {
        return this.block.isAir();
    }

    /** getRenderShape() */
    public RenderShape m_60799_() {
        return this.block.getRenderShape();
    }

    /** isSolidRender(BlockGetter, BlockPos): a full opaque cube. */
    public boolean m_60804_(BlockGetter levelIn, BlockPos posIn) {
        return this.block.hasCollision() && !this.block.isAir();
    }

    /** getFluidState() */
    public FluidState m_60819_() {
        return this.block.getFluidState(this);
    }

    /** hasBlockEntity(): none of the stand-in blocks carries a block entity. */
    public boolean m_155947_() {
        return false;
    }

    /** getSeed(BlockPos): a number mixed from the position, for the model's random choice. */
    public long m_60726_(BlockPos posIn) {
        long hash = (long) posIn.m_123341_() * 73856093L ^ (long) posIn.m_123342_() * 19349663L ^ (long) posIn.m_123343_() * 83492791L;
        return hash * 0x9E3779B97F4A7C15L >>> 16;
    }

    /** hasProperty(Property) */
    public boolean m_61138_(Property<?> propertyIn) {
        return this.values.containsKey(propertyIn);
    }

    /** setValue(Property, value): the block's state with that one value changed. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> propertyIn, V valueIn) {
        if (!this.values.containsKey(propertyIn)) {
            throw new IllegalArgumentException("Cannot set property " + propertyIn + " as it does not exist in " + this.block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(this.values);
        changed.put(propertyIn, valueIn);
        BlockState state = this.block.getState(changed);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + propertyIn + " to " + valueIn + " on " + this.block);
        }
        return state;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(this.block.toString());
        if (!this.values.isEmpty()) {
            text.append('[');
            this.values.forEach((property, value) -> text.append(text.charAt(text.length() - 1) == '[' ? "" : ",").append(property.getName()).append('=').append(value));
            text.append(']');
        }
        return text.toString();
    }
}
