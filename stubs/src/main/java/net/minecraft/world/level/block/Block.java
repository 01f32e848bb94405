/* Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real class): only the members SpeedsCore calls. Builds the block's table of states from its properties; drops only leave a record in the level's event log. */
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
    /** Every block state of every block, by id. */
    private static final List<BlockState> STATES_BY_ID = new ArrayList<>();
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    /** Stand-in only: a block of these settings whose states combine the values of these properties (the first value of each is the default). */
    public Block(Properties propertiesIn, Property<?>... statePropertiesIn) {
        super(propertiesIn);
        this.properties = List.of(statePropertiesIn);
        List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (Property<?> property : this.properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        BlockState first = null;
        for (Map<Property<?>, Comparable<?>> values : combinations) {
            BlockState state = new BlockState(this, Collections.unmodifiableMap(values), STATES_BY_ID.size());
            STATES_BY_ID.add(state);
            this.states.put(values, state);
            if (first == null) {
                first = state;
            }
        }
        this.defaultState = first;
    }

    /** defaultBlockState() */
    public BlockState m_49966_() {
        return this.defaultState;
    }

    /** Stand-in only: the state of this block with exactly these property values, or null. */
    @Nullable
    public BlockState getState(Map<Property<?>, Comparable<?>> valuesIn) {
        return this.states.get(valuesIn);
    }

    /** getId(BlockState): the state's number among all block states. */
    public static int m_49956_(BlockState stateIn) {
        return stateIn == null ? 0 : stateIn.getId();
    }

    /** popResource(Level, BlockPos, ItemStack): plain, the level's event log records the item dropped there. */
    public static void m_49840_(Level levelIn, BlockPos posIn, ItemStack stackIn) {
        levelIn.recordEvent("popResource " + stackIn + " at " + posIn);
    }

    /** dropResources(BlockState, Level, BlockPos, BlockEntity, Entity, ItemStack): plain, the level's event log records the drop. */
    public static void m_49881_(BlockState stateIn, Level levelIn, BlockPos posIn, @Nullable BlockEntity blockEntityIn, @Nullable Entity entityIn, ItemStack toolIn) {
        levelIn.recordEvent("dropResources " + stateIn + " at " + posIn);
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
