/*
 * Base class for projectiles whose per-update step does hit detection, an optional overlap check,
 * water and lava handling, and its own movement. A non-miss hit result goes to m_6532_ unless the
 * Forge impact event cancels it, and when m_20096_ is true a block hit at the current position is
 * passed to m_8060_. Subclasses tune behaviour through the protected hooks: drag, gravity, passing
 * through blocks, and reactions to water, lava and overlapping entities. The shooter constructor
 * sets the owner, then aims and launches along the shooter's view vector.
 */
package fr.telberio.speedscore.common.entities.projectiles;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public abstract class AbstractSpeedsCoreProjectile extends Projectile {

    public AbstractSpeedsCoreProjectile(EntityType<? extends AbstractSpeedsCoreProjectile> entityTypeIn, Level levelIn) {
        super(entityTypeIn, levelIn);
    }

    public AbstractSpeedsCoreProjectile(EntityType<? extends AbstractSpeedsCoreProjectile> entityTypeIn, LivingEntity shooterIn, float powerIn) {
        super(entityTypeIn, shooterIn.m_9236_());
        this.m_5602_(shooterIn);
        this.fireProjectile(shooterIn, powerIn);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hitResult = ProjectileUtil.m_278158_(this, (entity -> m_5603_(entity)));
        if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
            this.m_6532_(hitResult);
        } else if (this.m_20096_()) {
            this.m_8060_(new BlockHitResult(this.m_20182_(), this.m_6350_(), this.m_20183_(), false));
        }

        if (this.shouldCheckEntitiesInside()) {
            // Only entities other than the owner whose boxes intersect this one are gathered, and
            // the hook runs only if at least one was found.
            List<Entity> hitEntities = NonNullList.m_122779_();
            for (Entity hitEntity : this.m_9236_().m_6249_(this, this.m_20191_(), entity -> this.m_5603_(entity))) {
                if (hitEntity != this.m_19749_() && this.m_20191_().m_82381_(hitEntity.m_20191_())) hitEntities.add(hitEntity);
            }
            if (!hitEntities.isEmpty()) this.onEntitiesInside(hitEntities);
        }
        this.m_37283_();

        if (this.m_20072_()) this.onIsInWaterOrBubble();
        else if (this.m_20077_()) this.onIsInLava();

        // motion is captured before drag and gravity, so this update moves by the old velocity and
        // the changed one applies next update; with the defaults a vertical speed of 1.0 becomes
        // 1.0 × 0.99 − 0.06 = 0.93.
        Vec3 motion = this.m_20184_();
        this.m_20256_(motion.m_82490_(this.getMotionResistance()));

        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0, this.getGravityValue(), 0.0));
        // A zero-length motion skips movement entirely.
        if (motion.m_82556_() != 0.0D) {
            // Passing through blocks sets the position directly with no collision handling;
            // otherwise movement goes through m_6478_ with MoverType.SELF.
            if (this.passThroughBlocks()) {
                double xNewPos = this.m_20185_() + motion.f_82479_;
                double yNewPos = this.m_20186_() + motion.f_82480_;
                double zNewPos = this.m_20189_() + motion.f_82481_;
                this.m_6034_(xNewPos, yNewPos, zNewPos);
            } else {
                this.m_6478_(MoverType.SELF, motion);
            }
        }
    }

    /**
     * onEntitiesInside never runs unless shouldCheckEntitiesInside is overridden to return true;
     * by default both water and lava call m_146870_.
     */
    public boolean passThroughBlocks() { return true; }
    protected boolean shouldCheckEntitiesInside() { return false; }
    protected void onEntitiesInside(List<Entity> hitEntitiesIn) {}
    protected void onIsInLava() { this.m_146870_(); }
    protected void onIsInWaterOrBubble() { this.m_146870_(); }
    protected double getMotionResistance() { return 0.99D; }
    protected double getGravityValue() { return -0.06D; }

    /**
     * Starts at the shooter's eye position with velocity equal to the view vector scaled by
     * powerIn on each axis. Pitch comes from m_14136_ of vertical over horizontal speed and yaw
     * from m_14136_ of x over z, each converted from radians to degrees.
     */
    public void fireProjectile(LivingEntity shooterIn, double powerIn) {
        this.m_146884_(shooterIn.m_146892_());
        this.m_20256_(shooterIn.m_20154_().m_82542_(powerIn, powerIn, powerIn));
        Vec3 motion = this.m_20184_();
        double horizontalSpeed = motion.m_165924_();
        this.m_146926_((float)(Mth.m_14136_(motion.f_82480_, horizontalSpeed) * (180F / (float)Math.PI)));
        this.m_146922_((float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / (float)Math.PI)));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
    @Override
    protected void m_8097_() {}
}
