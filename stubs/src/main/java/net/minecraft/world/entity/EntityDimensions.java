/* Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/** The width and height of an entity; its bounding box is centred on its feet position. */
public class EntityDimensions {
    /** width */
    public final float f_20377_;
    /** height */
    public final float f_20378_;
    /** Stand-in only (fixed): whether scaling leaves these dimensions unchanged. */
    public final boolean fixed;

    /** Dimensions of the given width and height; fixed ones do not scale. */
    public EntityDimensions(float widthIn, float heightIn, boolean fixedIn) {
        this.f_20377_ = widthIn;
        this.f_20378_ = heightIn;
        this.fixed = fixedIn;
    }

    /** Stand-in only: dimensions that scale with the entity. */
    public static EntityDimensions scalable(float widthIn, float heightIn) {
        return new EntityDimensions(widthIn, heightIn, false);
    }

    /** Stand-in only: dimensions that never scale. */
    public static EntityDimensions fixed(float widthIn, float heightIn) {
        return new EntityDimensions(widthIn, heightIn, true);
    }

    /** Stand-in only: the box of these dimensions standing at the given feet position. */
    public AABB makeBoundingBox(double xIn, double yIn, double zIn) {
        double halfWidth = this.f_20377_ / 2.0D;
        return new AABB(xIn - halfWidth, yIn, zIn - halfWidth, xIn + halfWidth, yIn + this.f_20378_, zIn + halfWidth);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + this.f_20377_ + ", h=" + this.f_20378_ + ", fixed=" + this.fixed;
    }
}
