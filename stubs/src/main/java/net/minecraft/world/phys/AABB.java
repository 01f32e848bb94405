/* Stand-in for Minecraft's net.minecraft.world.phys.AABB (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public class AABB {
    /** minX */
    public final double f_82288_;
    /** minY */
    public final double f_82289_;
    /** minZ */
    public final double f_82290_;
    /** maxX */
    public final double f_82291_;
    /** maxY */
    public final double f_82292_;
    /** maxZ */
    public final double f_82293_;

    /** The box between two corners, in any order. */
    public AABB(double x1In, double y1In, double z1In, double x2In, double y2In, double z2In) {
        this.f_82288_ = Math.min(x1In, x2In);
        this.f_82289_ = Math.min(y1In, y2In);
        this.f_82290_ = Math.min(z1In, z2In);
        this.f_82291_ = Math.max(x1In, x2In);
        this.f_82292_ = Math.max(y1In, y2In);
        this.f_82293_ = Math.max(z1In, z2In);
    }

    /** The box between two corner points. */
    public AABB(Vec3 startIn, Vec3 endIn) {
        this(startIn.f_82479_, startIn.f_82480_, startIn.f_82481_, endIn.f_82479_, endIn.f_82480_, endIn.f_82481_);
    }

    /** expandTowards(vector): grows the box on the side each component of {@code vectorIn} points to. */
    public AABB m_82369_(Vec3 vectorIn) {
        double minX = this.f_82288_ + Math.min(0.0D, vectorIn.f_82479_);
        double minY = this.f_82289_ + Math.min(0.0D, vectorIn.f_82480_);
        double minZ = this.f_82290_ + Math.min(0.0D, vectorIn.f_82481_);
        double maxX = this.f_82291_ + Math.max(0.0D, vectorIn.f_82479_);
        double maxY = this.f_82292_ + Math.max(0.0D, vectorIn.f_82480_);
        double maxZ = this.f_82293_ + Math.max(0.0D, vectorIn.f_82481_);
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** intersects(box): whether the two boxes overlap (touching faces do not count). */
    public boolean m_82381_(AABB boxIn) {
        return this.f_82288_ < boxIn.f_82291_ && this.f_82291_ > boxIn.f_82288_ && this.f_82289_ < boxIn.f_82292_
                && this.f_82292_ > boxIn.f_82289_ && this.f_82290_ < boxIn.f_82293_ && this.f_82293_ > boxIn.f_82290_;
    }

    /** inflate(amount): grows the box by {@code amountIn} on every side. */
    public AABB m_82400_(double amountIn) {
        return new AABB(this.f_82288_ - amountIn, this.f_82289_ - amountIn, this.f_82290_ - amountIn,
                this.f_82291_ + amountIn, this.f_82292_ + amountIn, this.f_82293_ + amountIn);
    }

    /** {@code AABB[min] -> [max]}. */
    @Override
    public String toString() {
        return "AABB[" + this.f_82288_ + ", " + this.f_82289_ + ", " + this.f_82290_ + "] -> [" + this.f_82291_ + ", " + this.f_82292_ + ", " + this.f_82293_ + "]";
    }
}
