/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An arrow-like projectile (the mod only draws arrows stuck in bodies; arrow flight is not simulated). */
public abstract class AbstractArrow extends Projectile {
    /** Stand-in only: an arrow of that type in the level. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    /** Stand-in only: an arrow of that type at the position. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> typeIn, double xIn, double yIn, double zIn, Level levelIn) {
        this(typeIn, levelIn);
        this.m_6034_(xIn, yIn, zIn);
    }

    @Override
    protected void m_8097_() {
    }
}
