/* Stand-in for Minecraft's net.minecraft.world.level.Explosion (not the real class): only the members SpeedsCore calls.
 * Real: explode() casts rays from the centre that lose power in each block by its resistance and marks the blocks they
 * reach, then hurts and pushes the entities in reach by their distance and exposure; finalizeExplosion() removes the
 * marked blocks (drops only leave a record) and may light fires. */
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class Explosion {
    /** Number of rays cast from the centre, spread evenly over the sphere. */
    private static final int RAYS = 1352;
    /** Length of one step of a ray. */
    private static final float STEP = 0.3F;
    /** fire */
    protected final boolean f_46009_;
    /** blockInteraction */
    protected final BlockInteraction f_46010_;
    /** level */
    protected final Level f_46012_;
    /** x */
    protected final double f_46013_;
    /** y */
    protected final double f_46014_;
    /** z */
    protected final double f_46015_;
    /** source */
    @Nullable
    protected final Entity f_46016_;
    /** radius */
    protected final float f_46017_;
    /** damageCalculator */
    protected final ExplosionDamageCalculator f_46019_;
    /** toBlow */
    protected final ObjectArrayList<BlockPos> f_46020_ = new ObjectArrayList<>();
    /** hitPlayers: the push given to each player hit */
    protected final Map<Player, Vec3> f_46021_ = new HashMap<>();
    private final DamageSource damageSource;

    /** Explosion(Level, source, DamageSource, ExplosionDamageCalculator, x, y, z, radius, fire, BlockInteraction); the damage source and calculator default to the level's explosion source and the plain calculator. */
    public Explosion(Level levelIn, @Nullable Entity sourceIn, @Nullable DamageSource damageSourceIn, @Nullable ExplosionDamageCalculator damageCalculatorIn,
            double xIn, double yIn, double zIn, float radiusIn, boolean fireIn, BlockInteraction blockInteractionIn) {
        this.f_46012_ = levelIn;
        this.f_46016_ = sourceIn;
        this.f_46013_ = xIn;
        this.f_46014_ = yIn;
        this.f_46015_ = zIn;
        this.f_46017_ = radiusIn;
        this.f_46009_ = fireIn;
        this.f_46010_ = blockInteractionIn;
        this.f_46019_ = damageCalculatorIn == null ? new ExplosionDamageCalculator() : damageCalculatorIn;
        this.damageSource = damageSourceIn == null ? levelIn.damageSources().explosion(this) : damageSourceIn;
    }

    /** explode(): marks the blocks to blow and hurts and pushes the entities in reach. */
    public void m_46061_() {
        Vec3 center = new Vec3(this.f_46013_, this.f_46014_, this.f_46015_);
        this.f_46012_.m_220400_(this.f_46016_, GameEvent.f_157812_, center);
        Set<BlockPos> reached = new LinkedHashSet<>();
        double goldenAngle = Math.PI * (3.0D - Math.sqrt(5.0D));
        for (int ray = 0; ray < RAYS; ray++) {
            double dy = 1.0D - 2.0D * (ray + 0.5D) / RAYS;
            double ring = Math.sqrt(1.0D - dy * dy);
            double dx = Math.cos(ray * goldenAngle) * ring;
            double dz = Math.sin(ray * goldenAngle) * ring;
            float power = this.f_46017_ * (0.7F + this.f_46012_.f_46441_.m_188501_() * 0.6F);
            double x = this.f_46013_;
            double y = this.f_46014_;
            double z = this.f_46015_;
            while (power > 0.0F) {
                BlockPos pos = BlockPos.m_274561_(x, y, z);
                if (!this.f_46012_.m_46739_(pos)) {
                    break;
                }
                BlockState state = this.f_46012_.m_8055_(pos);
                FluidState fluid = this.f_46012_.m_6425_(pos);
                Optional<Float> resistance = this.f_46019_.m_6617_(this, this.f_46012_, pos, state, fluid);
                if (resistance.isPresent()) {
                    power -= (resistance.get() + STEP) * STEP;
                }
                if (power > 0.0F && this.f_46019_.m_6714_(this, this.f_46012_, pos, state, power)) {
                    reached.add(pos);
                }
                x += dx * STEP;
                y += dy * STEP;
                z += dz * STEP;
                power -= STEP * 0.75F;
            }
        }
        this.f_46020_.addAll(reached);

        float reach = this.f_46017_ * 2.0F;
        List<Entity> entities = this.f_46012_.m_45933_(this.f_46016_, new AABB(this.f_46013_ - reach - 1, this.f_46014_ - reach - 1, this.f_46015_ - reach - 1,
                this.f_46013_ + reach + 1, this.f_46014_ + reach + 1, this.f_46015_ + reach + 1));
        ForgeEventFactory.onExplosionDetonate(this.f_46012_, this, entities, reach);
        for (Entity entity : entities) {
            double distance = Math.sqrt(entity.m_20238_(center)) / reach;
            if (entity.m_6128_() || distance > 1.0D) {
                continue;
            }
            double ex = entity.m_20185_() - this.f_46013_;
            double ey = entity.m_20188_() - this.f_46014_;
            double ez = entity.m_20189_() - this.f_46015_;
            double length = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (length == 0.0D) {
                continue;
            }
            double impact = (1.0D - distance) * m_46064_(center, entity);
            entity.m_6469_(this.m_46077_(), (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
            Vec3 push = new Vec3(ex / length * impact, ey / length * impact, ez / length * impact);
            entity.m_20256_(entity.m_20184_().m_82549_(push));
            if (entity instanceof Player player && !player.m_5833_() && (!player.m_7500_() || !player.m_150110_().f_35935_)) {
                this.f_46021_.put(player, push);
            }
        }
    }

    /** finalizeExplosion(boolean spawnParticles): sound (client), particles, removal of the marked blocks unless KEEP, fires if fiery. */
    public void m_46075_(boolean spawnParticlesIn) {
        if (this.f_46012_.f_46443_) {
            float pitch = (1.0F + (this.f_46012_.f_46441_.m_188501_() - this.f_46012_.f_46441_.m_188501_()) * 0.2F) * 0.7F;
            this.f_46012_.m_7785_(this.f_46013_, this.f_46014_, this.f_46015_, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, pitch, false);
        }
        boolean breaksBlocks = this.f_46010_ != BlockInteraction.KEEP;
        if (spawnParticlesIn) {
            this.f_46012_.m_7106_(this.f_46017_ >= 2.0F && breaksBlocks ? ParticleTypes.f_123812_ : ParticleTypes.f_123813_, this.f_46013_, this.f_46014_, this.f_46015_, 1.0D, 0.0D, 0.0D);
        }
        if (breaksBlocks) {
            Util.m_214673_(this.f_46020_, this.f_46012_.f_46441_);
            for (BlockPos pos : this.f_46020_) {
                BlockState state = this.f_46012_.m_8055_(pos);
                if (state.m_60795_()) {
                    continue;
                }
                if (this.f_46010_ == BlockInteraction.DESTROY) {
                    Block.m_49881_(state, this.f_46012_, pos, null, this.f_46016_, ItemStack.f_41583_);
                }
                this.f_46012_.m_7731_(pos, this.f_46012_.m_6425_(pos).m_76188_(), 3);
            }
        }
        if (this.f_46009_) {
            for (BlockPos pos : this.f_46020_) {
                if (this.f_46012_.f_46441_.m_188501_() < 1.0F / 3.0F && this.f_46012_.m_8055_(pos).m_60795_()
                        && this.f_46012_.m_8055_(pos.m_7495_()).m_60804_(this.f_46012_, pos.m_7495_())) {
                    this.f_46012_.m_46597_(pos, BaseFireBlock.m_49245_(this.f_46012_, pos));
                }
            }
        }
    }

    /** getSeenPercent(Vec3 center, Entity): the share of points spread over the entity's box that see the centre with no block between. */
    public static float m_46064_(Vec3 centerIn, Entity entityIn) {
        AABB box = entityIn.m_20191_();
        double sizeX = box.f_82291_ - box.f_82288_;
        double sizeY = box.f_82292_ - box.f_82289_;
        double sizeZ = box.f_82293_ - box.f_82290_;
        int stepsX = (int) Math.floor(sizeX * 2.0D) + 1;
        int stepsY = (int) Math.floor(sizeY * 2.0D) + 1;
        int stepsZ = (int) Math.floor(sizeZ * 2.0D) + 1;
        int seen = 0;
        int total = 0;
        for (int i = 0; i <= stepsX; i++) {
            for (int j = 0; j <= stepsY; j++) {
                for (int k = 0; k <= stepsZ; k++) {
                    Vec3 point = new Vec3(box.f_82288_ + sizeX * i / stepsX, box.f_82289_ + sizeY * j / stepsY, box.f_82290_ + sizeZ * k / stepsZ);
                    ClipContext ray = new ClipContext(point, centerIn, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entityIn);
                    if (entityIn.m_9236_().m_45547_(ray).m_6662_() == HitResult.Type.MISS) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        return (float) seen / total;
    }

    /** getDamageSource() */
    public DamageSource m_46077_() {
        return this.damageSource;
    }

    /** getExploder() (a Forge name): the entity that caused the explosion, or null. */
    @Nullable
    public Entity getExploder() {
        return this.f_46016_;
    }

    /** What an explosion does to blocks. */
    public enum BlockInteraction {
        /** KEEP: no block is broken. */
        KEEP,
        /** DESTROY: blocks are broken and drop. */
        DESTROY
    }
}
