/* Stand-in for Minecraft's net.minecraft.world.phys.HitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public abstract class HitResult {
    /** Stand-in only: the point hit (location). */
    protected final Vec3 location;

    /** Stand-in only: a hit at {@code locationIn}. */
    protected HitResult(Vec3 locationIn) {
        this.location = locationIn;
    }

    /** getType(): what was hit. */
    public abstract Type m_6662_();

    /** getLocation(): the point hit. */
    public Vec3 m_82450_() {
        return this.location;
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
