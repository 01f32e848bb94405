/* Stand-in for Minecraft's net.minecraft.world.phys.Vec3 (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;

    /** The vector (x, y, z). */
    public Vec3(double xIn, double yIn, double zIn) {
        this.f_82479_ = xIn;
        this.f_82480_ = yIn;
        this.f_82481_ = zIn;
    }

    /** x() */
    public double m_7096_() {
        return this.f_82479_;
    }

    /** y() */
    public double m_7098_() {
        return this.f_82480_;
    }

    /** z() */
    public double m_7094_() {
        return this.f_82481_;
    }

    /** scale(factor) */
    public Vec3 m_82490_(double factorIn) {
        return this.m_82542_(factorIn, factorIn, factorIn);
    }

    /** multiply(x, y, z): component-wise product. */
    public Vec3 m_82542_(double xIn, double yIn, double zIn) {
        return new Vec3(this.f_82479_ * xIn, this.f_82480_ * yIn, this.f_82481_ * zIn);
    }

    /** add(x, y, z) */
    public Vec3 m_82520_(double xIn, double yIn, double zIn) {
        return new Vec3(this.f_82479_ + xIn, this.f_82480_ + yIn, this.f_82481_ + zIn);
    }

    /** add(vector) */
    public Vec3 m_82549_(Vec3 vectorIn) {
        return this.m_82520_(vectorIn.f_82479_, vectorIn.f_82480_, vectorIn.f_82481_);
    }

    /** lengthSqr() */
    public double m_82556_() {
        return this.f_82479_ * this.f_82479_ + this.f_82480_ * this.f_82480_ + this.f_82481_ * this.f_82481_;
    }

    /** distanceToSqr(vector) */
    public double m_82557_(Vec3 vectorIn) {
        double dx = vectorIn.f_82479_ - this.f_82479_;
        double dy = vectorIn.f_82480_ - this.f_82480_;
        double dz = vectorIn.f_82481_ - this.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** horizontalDistance(): the length in the x-z plane. */
    public double m_165924_() {
        return Math.sqrt(this.f_82479_ * this.f_82479_ + this.f_82481_ * this.f_82481_);
    }

    /** Equal components. */
    @Override
    public boolean equals(Object otherIn) {
        return this == otherIn || otherIn instanceof Vec3 other && Double.compare(this.f_82479_, other.f_82479_) == 0
                && Double.compare(this.f_82480_, other.f_82480_) == 0 && Double.compare(this.f_82481_, other.f_82481_) == 0;
    }

    /** Hash of the components. */
    @Override
    public int hashCode() {
        // Hashes differ from Minecraft's: Objects.hash adds a leading 31³ term, so exact values
        // don't match.
        return java.util.Objects.hash(this.f_82479_, this.f_82480_, this.f_82481_);
    }

    /** {@code (x, y, z)}. */
    @Override
    public String toString() {
        return "(" + this.f_82479_ + ", " + this.f_82480_ + ", " + this.f_82481_ + ")";
    }
}
