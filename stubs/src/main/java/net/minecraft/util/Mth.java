/* Stand-in for Minecraft's net.minecraft.util.Mth (not the real class): only the members SpeedsCore calls.
 * Exact java.lang.Math results (the game's sine table is an approximation of these). */
package net.minecraft.util;

public class Mth {
    /** sin(radians) */
    public static float m_14031_(float radiansIn) {
        return (float) Math.sin(radiansIn);
    }

    /** cos(radians) */
    public static float m_14089_(float radiansIn) {
        return (float) Math.cos(radiansIn);
    }

    /** sqrt(value) */
    public static float m_14116_(float valueIn) {
        return (float) Math.sqrt(valueIn);
    }

    /** clamp(value, min, max) */
    public static float m_14036_(float valueIn, float minIn, float maxIn) {
        return valueIn < minIn ? minIn : Math.min(valueIn, maxIn);
    }

    /** floor(value): the greatest int not above {@code valueIn}. */
    public static int m_14107_(double valueIn) {
        return (int) Math.floor(valueIn);
    }

    /** ceil(value): the least int not below {@code valueIn}. */
    public static int m_14167_(float valueIn) {
        return (int) Math.ceil(valueIn);
    }

    /** atan2(y, x) */
    public static double m_14136_(double yIn, double xIn) {
        return Math.atan2(yIn, xIn);
    }

    /** lerp(delta, start, end) for doubles. */
    public static double m_14139_(double deltaIn, double startIn, double endIn) {
        return startIn + deltaIn * (endIn - startIn);
    }

    /** lerp(delta, start, end) for floats. */
    public static float m_14179_(float deltaIn, float startIn, float endIn) {
        return startIn + deltaIn * (endIn - startIn);
    }

    /** rotLerp(delta, start, end): lerps angles in degrees the short way round. */
    public static float m_14189_(float deltaIn, float startIn, float endIn) {
        return startIn + deltaIn * wrapDegrees(endIn - startIn);
    }

    /** Stand-in only: the angle brought into [-180, 180) degrees (wrapDegrees). */
    public static float wrapDegrees(float degreesIn) {
        float wrapped = degreesIn % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
