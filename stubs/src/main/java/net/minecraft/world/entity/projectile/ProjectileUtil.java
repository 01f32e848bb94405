/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (not the real class): only the members SpeedsCore calls. Real: ray hits against entity boxes and the level's blocks. */
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Ray casts for projectiles and aiming. */
public class ProjectileUtil {
    /** The margin added around entity boxes when a moving projectile looks for entities. */
    private static final double PROJECTILE_MARGIN = 0.3D;

    /**
     * getHitResultOnMoveVector: what the entity's motion of this tick runs into: the nearest entity passing the
     * filter along the path (up to the first block), else the block hit (a miss when nothing is hit).
     */
    public static HitResult m_278158_(Entity entityIn, Predicate<Entity> filterIn) {
        Vec3 from = entityIn.m_20182_();
        Vec3 motion = entityIn.m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult blockHit = entityIn.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entityIn));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            to = blockHit.m_82450_();
        }
        EntityHitResult entityHit = nearestEntityHit(entityIn, from, to, entityIn.m_20191_().m_82369_(motion).m_82400_(1.0D), filterIn,
                Double.MAX_VALUE, PROJECTILE_MARGIN);
        return entityHit != null ? entityHit : blockHit;
    }

    /**
     * getEntityHitResult: the entity (other than the shooter, passing the filter, in the search box) whose box the
     * segment from startIn to endIn meets first, within maxDistanceSqrIn of the start; null when none.
     */
    @Nullable
    public static EntityHitResult m_37287_(Entity shooterIn, Vec3 startIn, Vec3 endIn, AABB searchBoxIn, Predicate<Entity> filterIn, double maxDistanceSqrIn) {
        return nearestEntityHit(shooterIn, startIn, endIn, searchBoxIn, filterIn, maxDistanceSqrIn, 0.0D);
    }

    @Nullable
    private static EntityHitResult nearestEntityHit(Entity shooterIn, Vec3 startIn, Vec3 endIn, AABB searchBoxIn, Predicate<Entity> filterIn,
            double maxDistanceSqrIn, double marginIn) {
        double best = maxDistanceSqrIn;
        EntityHitResult result = null;
        for (Entity candidate : shooterIn.m_9236_().m_6249_(shooterIn, searchBoxIn, filterIn)) {
            AABB box = candidate.m_20191_().m_82400_(marginIn);
            Vec3 hit = contains(box, startIn) ? startIn : clip(box, startIn, endIn);
            if (hit != null) {
                double distance = startIn.m_82557_(hit);
                if (distance < best || result == null && distance <= best) {
                    best = distance;
                    result = new EntityHitResult(candidate, hit);
                }
            }
        }
        return result;
    }

    private static boolean contains(AABB boxIn, Vec3 pointIn) {
        return pointIn.f_82479_ >= boxIn.f_82288_ && pointIn.f_82479_ < boxIn.f_82291_ && pointIn.f_82480_ >= boxIn.f_82289_
                && pointIn.f_82480_ < boxIn.f_82292_ && pointIn.f_82481_ >= boxIn.f_82290_ && pointIn.f_82481_ < boxIn.f_82293_;
    }

    /** The first point where the segment enters the box (slab method), or null. */
    @Nullable
    private static Vec3 clip(AABB boxIn, Vec3 fromIn, Vec3 toIn) {
        double[] from = {fromIn.f_82479_, fromIn.f_82480_, fromIn.f_82481_};
        double[] delta = {toIn.f_82479_ - fromIn.f_82479_, toIn.f_82480_ - fromIn.f_82480_, toIn.f_82481_ - fromIn.f_82481_};
        double[] min = {boxIn.f_82288_, boxIn.f_82289_, boxIn.f_82290_};
        double[] max = {boxIn.f_82291_, boxIn.f_82292_, boxIn.f_82293_};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-12D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return null;
                }
            } else {
                double t1 = (min[axis] - from[axis]) / delta[axis];
                double t2 = (max[axis] - from[axis]) / delta[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
                if (enter > exit) {
                    return null;
                }
            }
        }
        return new Vec3(from[0] + delta[0] * enter, from[1] + delta[1] * enter, from[2] + delta[2] * enter);
    }
}
