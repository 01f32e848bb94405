/* Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent (not the real class): only the members SpeedsCore calls. A named happening that the level records. */
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    /** BLOCK_DESTROY */
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");
    /** EXPLODE */
    public static final GameEvent f_157812_ = new GameEvent("explode");
    private final String name;

    /** Stand-in only: a game event of this name. */
    public GameEvent(String nameIn) {
        this.name = nameIn;
    }

    @Override
    public String toString() {
        return "GameEvent{" + this.name + "}";
    }

    /** Who caused a game event and the block state it touched. */
    public static record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        /** of(Entity, BlockState) */
        public static Context m_223719_(@Nullable Entity sourceEntityIn, @Nullable BlockState affectedStateIn) {
            return new Context(sourceEntityIn, affectedStateIn);
        }
    }
}
