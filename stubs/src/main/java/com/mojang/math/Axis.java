/* Stand-in for Minecraft's com.mojang.math.Axis (not the real class): only the members SpeedsCore calls.
 * Rotations as JOML quaternions. */
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP: rotation about +x. */
    Axis f_252529_ = angleIn -> new Quaternionf().rotationX(angleIn);
    /** YP: rotation about +y. */
    Axis f_252436_ = angleIn -> new Quaternionf().rotationY(angleIn);
    /** YN: rotation about -y. */
    Axis f_252392_ = angleIn -> new Quaternionf().rotationY(-angleIn);
    /** ZP: rotation about +z. */
    Axis f_252403_ = angleIn -> new Quaternionf().rotationZ(angleIn);

    /** Stand-in only: the rotation by {@code radiansIn} about this axis (rotation). */
    Quaternionf rotation(float radiansIn);

    /** rotationDegrees(degrees) */
    default Quaternionf m_252977_(float degreesIn) {
        return this.rotation((float) Math.toRadians(degreesIn));
    }
}
