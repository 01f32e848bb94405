/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The plain arrow. */
public class Arrow extends AbstractArrow {
    /** Stand-in only: an arrow of that type in the level (the type's factory). */
    public Arrow(EntityType<? extends Arrow> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    /** An arrow at the position. */
    public Arrow(Level levelIn, double xIn, double yIn, double zIn) {
        super(EntityType.ARROW, xIn, yIn, zIn, levelIn);
    }
}
