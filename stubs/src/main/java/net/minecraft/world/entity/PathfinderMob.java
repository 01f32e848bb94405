/* Stand-in for Minecraft's net.minecraft.world.entity.PathfinderMob (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that finds paths (no pathfinding is simulated). */
public abstract class PathfinderMob extends Mob {
    /** Stand-in only: a pathfinding mob of that type in the level. */
    protected PathfinderMob(EntityType<? extends PathfinderMob> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }
}
