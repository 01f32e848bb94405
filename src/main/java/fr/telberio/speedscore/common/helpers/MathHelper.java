/*
 * Static geometry and numeric helpers: a point-to-box squared distance, clamping, ranged random
 * numbers, short-way angle interpolation and a segment-versus-box test. doesIntersect finds where
 * the segment crosses a box plane with hasIntersection, then checks that the crossing lies within
 * that face with isInBoxPlane. Both methods report the point through a caller-supplied one-slot
 * array.
 */
package fr.telberio.speedscore.common.helpers;

import java.util.Random;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MathHelper
{
    /**
     * Shared by randomInt, randomFloat and randomDouble, so all three advance one sequence.
     */
    public static final Random random = new Random();

    public static final float RADIANS_TO_DEGREES_FACTOR_F = (float)(180D / Math.PI);
    public static final double RADIANS_TO_DEGREES_FACTOR_D = 180D / Math.PI;
    public static final float DEGREES_TO_RADIANS_FACTOR_F = (float)(Math.PI / 180D);
    public static final double DEGREES_TO_RADIANS_FACTOR_D = Math.PI / 180D;

    /**
     * Adds, per axis, the squared gap by which the point lies below aabbMin or above aabbMax, so a
     * point inside or on the box gives 0. Coordinates (5, 1, 1) against bounds 0..2 on every axis
     * give (5 - 2)^2 = 9.
     */
    public static double computeSqrDistPointAABB(Vec3 pointIn, AABB aabbIn)
    {
        double sqDist = 0.0D;
        double[] sphereCenterCoordinates = {pointIn.m_7096_(), pointIn.m_7098_(), pointIn.m_7094_()};
        double[] aabbMin = {aabbIn.f_82288_, aabbIn.f_82289_, aabbIn.f_82290_};
        double[] aabbMax = {aabbIn.f_82291_, aabbIn.f_82292_, aabbIn.f_82293_};

        for (int i = 0; i < sphereCenterCoordinates.length; i++)
        {
            double coordinate = sphereCenterCoordinates[i];

            if (coordinate < aabbMin[i])
            {
                sqDist += (aabbMin[i] - coordinate) * (aabbMin[i] - coordinate);
            }

            if (coordinate > aabbMax[i])
            {
                sqDist += (coordinate - aabbMax[i]) * (coordinate - aabbMax[i]);
            }
        }
        return sqDist;
    }

    /**
     * Tests maxIn before minIn: clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
     */
    public static int clamp(int valueIn, int minIn, int maxIn)
    {
        return (valueIn > maxIn ? maxIn : (valueIn < minIn ? minIn : valueIn));
    }

    public static float clamp(float valueIn, float minIn, float maxIn)
    {
        return (valueIn > maxIn ? maxIn : (valueIn < minIn ? minIn : valueIn));
    }

    public static double clamp(double valueIn, double minIn, double maxIn)
    {
        return (valueIn > maxIn ? maxIn : (valueIn < minIn ? minIn : valueIn));
    }

    /**
     * Both bounds are inclusive because nextInt excludes its upper bound, so randomInt(1, 6) draws
     * from 1..6; minIn above maxIn makes nextInt throw IllegalArgumentException.
     */
    public static int randomInt(int minIn, int maxIn)
    {
        return random.nextInt(minIn, maxIn + 1);
    }

    /**
     * Unlike randomInt, maxIn is exclusive here and must be strictly above minIn, or the call
     * throws IllegalArgumentException; randomDouble behaves the same.
     */
    public static float randomFloat(float minIn, float maxIn)
    {
        return random.nextFloat(minIn, maxIn);
    }

    public static double randomDouble(double minIn, double maxIn)
    {
        return random.nextDouble(minIn, maxIn);
    }

    public static float rotlerpRad(float fractionIn, float startAngleIn, float endAngleIn)
    {
        // Java's % keeps the dividend's sign, so the delta lies in (-2π, 2π) and the two checks
        // fold it into [-π, π). Start 0.1 and end 6.2 give 6.1, folded to about -0.183, so
        // fraction 0.5 returns about 0.008 rather than 3.15.
        float angleDelta = (endAngleIn - startAngleIn) % ((float)Math.PI * 2);

        if (angleDelta < -(float)Math.PI)
        {
            angleDelta += (float)Math.PI * 2;
        }

        if (angleDelta >= (float)Math.PI)
        {
            angleDelta -= (float)Math.PI * 2;
        }

        return startAngleIn + fractionIn * angleDelta;
    }

    /**
     * Quadratic in limbSwingIn: 0 gives 0, 1 gives -64 and 10 gives -550.
     */
    public static float quadraticArmUpdate(float limbSwingIn)
    {
        return -65.0F * limbSwingIn + limbSwingIn * limbSwingIn;
    }

    /**
     * Takes the two distances as signed offsets of the points from one plane and succeeds only
     * when their signs are strictly opposite; a point exactly on the plane gives a product of 0
     * and returns false. Slot 0 of intersectionPointOut is written only on success.
     */
    public static boolean hasIntersection(double firstPointDistanceIn, double secondPointDistanceIn, Vec3 firstPointIn, Vec3 secondPointIn, Vec3[] intersectionPointOut)
    {
        if (firstPointDistanceIn * secondPointDistanceIn >= 0)
        {
            return false;
        }
        else
        {
            if (firstPointDistanceIn == secondPointDistanceIn)
            {
                return false;
            }
            else
            {
                // The ratio is how far from firstPointIn toward secondPointIn the signed distance
                // reaches zero: distances -1 and 3 give 1 / 4 = 0.25.
                intersectionPointOut[0] = firstPointIn.m_82549_(secondPointIn.m_82549_(firstPointIn.m_82490_(-1.0)).m_82490_(-firstPointDistanceIn / (secondPointDistanceIn - firstPointDistanceIn)));
                return true;
            }
        }
    }

    /**
     * Each index checks the two coordinates that its matching distance in doesIntersect leaves
     * out, with strict bounds, so a crossing exactly on a face edge fails; other indices return
     * false.
     */
    public static boolean isInBoxPlane(Vec3 pointIn, AABB boxIn, int planeIndexIn)
    {
        if (planeIndexIn == 1 && pointIn.f_82481_ > boxIn.f_82290_ && pointIn.f_82481_ < boxIn.f_82293_ && pointIn.f_82480_ > boxIn.f_82289_ && pointIn.f_82480_ < boxIn.f_82292_)
        {
            return true;
        }
        else if (planeIndexIn == 2 && pointIn.f_82481_ > boxIn.f_82290_ && pointIn.f_82481_ < boxIn.f_82293_ && pointIn.f_82479_ > boxIn.f_82288_ && pointIn.f_82479_ < boxIn.f_82291_)
        {
            return true;
        }
        else if (planeIndexIn == 3 && pointIn.f_82479_ > boxIn.f_82288_ && pointIn.f_82479_ < boxIn.f_82291_ && pointIn.f_82480_ > boxIn.f_82289_ && pointIn.f_82480_ < boxIn.f_82292_)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean doesIntersect(AABB boxIn, Vec3 firstPointIn, Vec3 secondPointIn, Vec3[] intersectionPointOut)
    {
        // These exits reject segments whose two ends both lie beyond the same bound, since such a
        // segment cannot reach the box.
        if (secondPointIn.f_82479_ < boxIn.f_82288_ && firstPointIn.f_82479_ < boxIn.f_82288_)
        {
            return false;
        }
        else if (secondPointIn.f_82479_ > boxIn.f_82291_ && firstPointIn.f_82479_ > boxIn.f_82291_)
        {
            return false;
        }
        else if (secondPointIn.f_82480_ < boxIn.f_82289_ && firstPointIn.f_82480_ < boxIn.f_82289_)
        {
            return false;
        }
        else if (secondPointIn.f_82480_ > boxIn.f_82292_ && firstPointIn.f_82480_ > boxIn.f_82292_)
        {
            return false;
        }
        else if (secondPointIn.f_82481_ < boxIn.f_82290_ && firstPointIn.f_82481_ < boxIn.f_82290_)
        {
            return false;
        }
        else if (secondPointIn.f_82481_ > boxIn.f_82293_ && firstPointIn.f_82481_ > boxIn.f_82293_)
        {
            return false;
        }
        else
        {
            // An end point strictly inside the box is itself reported, with no plane test.
            if (firstPointIn.f_82479_ > boxIn.f_82288_ && firstPointIn.f_82479_ < boxIn.f_82291_ && firstPointIn.f_82480_ > boxIn.f_82289_ && firstPointIn.f_82480_ < boxIn.f_82292_ && firstPointIn.f_82481_ > boxIn.f_82290_ && firstPointIn.f_82481_ < boxIn.f_82293_)
            {
                intersectionPointOut[0] = firstPointIn;
                return true;
            }
            else if ((hasIntersection(firstPointIn.f_82479_ - boxIn.f_82288_, secondPointIn.f_82479_ - boxIn.f_82288_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 1))
                    || (hasIntersection(firstPointIn.f_82480_ - boxIn.f_82289_, secondPointIn.f_82480_ - boxIn.f_82289_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 2))
                    || (hasIntersection(firstPointIn.f_82481_ - boxIn.f_82290_, secondPointIn.f_82481_ - boxIn.f_82290_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 3))
                    || (hasIntersection(firstPointIn.f_82479_ - boxIn.f_82291_, secondPointIn.f_82479_ - boxIn.f_82291_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 1))
                    || (hasIntersection(firstPointIn.f_82480_ - boxIn.f_82292_, secondPointIn.f_82480_ - boxIn.f_82292_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 2))
                    || (hasIntersection(firstPointIn.f_82481_ - boxIn.f_82293_, secondPointIn.f_82481_ - boxIn.f_82293_, firstPointIn, secondPointIn, intersectionPointOut) && isInBoxPlane(intersectionPointOut[0], boxIn, 3)))
            {
                // The six plane tests run min planes first, then max planes, and stop at the first
                // that passes. The reported point comes from that plane even if another crossing
                // lies nearer firstPointIn.
                return true;
            }
            else
            {
                // A failed test that found a crossing outside its face has still overwritten
                // intersectionPointOut[0], so on false the slot may hold a rejected point.
                return false;
            }
        }
    }
}
