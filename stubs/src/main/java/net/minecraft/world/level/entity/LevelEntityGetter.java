/* Stand-in for Minecraft's net.minecraft.world.level.entity.LevelEntityGetter (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    /** getAll(): every entity of the level. */
    Iterable<T> m_142273_();
}
