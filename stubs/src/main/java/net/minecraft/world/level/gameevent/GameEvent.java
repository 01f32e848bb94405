/* Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static record Context(net.minecraft.world.entity.Entity sourceEntity, net.minecraft.world.level.block.state.BlockState affectedState) {
    }
}
