/* Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (not the real class): only the members SpeedsCore calls. Real: owner (by UUID), whether it has left its owner, hit dispatch, rotation following the motion. */
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Something thrown or shot: it has an owner and hits entities and blocks. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    /** Stand-in only: a projectile of that type in the level. */
    protected Projectile(EntityType<? extends Projectile> typeIn, Level levelIn) {
        super(typeIn, levelIn);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity ownerIn) {
        this.ownerUUID = ownerIn == null ? null : ownerIn.m_20148_();
        this.cachedOwner = ownerIn;
    }

    /** getOwner: the owner set, else (server) the entity of the saved owner UUID. */
    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.cachedOwner = serverLevel.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    /** tick: notes once the projectile is clear of its owner's box, then the base tick. */
    @Override
    public void m_8119_() {
        if (!this.leftOwner) {
            Entity owner = this.m_19749_();
            // Real Minecraft checks nearby entities against the owner's root vehicle; this stub
            // tests only the owner's box.
            this.leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0D).m_82381_(this.m_20191_());
        }
        super.m_8119_();
    }

    /** canHitEntity: a living, pickable non-spectator, and not the owner before the projectile has left it. */
    protected boolean m_5603_(Entity targetIn) {
        // Real Minecraft also spares the owner's fellow passengers before it has left; this stub
        // spares only the owner.
        return !targetIn.m_5833_() && targetIn.m_6084_() && targetIn.m_6087_() && (this.leftOwner || targetIn != this.m_19749_());
    }

    /** onHit: hands an entity hit to {@link #onHitEntity}, a block hit to {@link #m_8060_}. */
    protected void m_6532_(HitResult resultIn) {
        if (resultIn instanceof EntityHitResult entityHit) {
            this.onHitEntity(entityHit);
        } else if (resultIn instanceof BlockHitResult blockHit && resultIn.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_(blockHit);
        }
    }

    /** Stand-in only (onHitEntity): what hitting an entity does; nothing for a plain projectile. */
    protected void onHitEntity(EntityHitResult resultIn) {
    }

    /** onHitBlock: what hitting a block does; nothing for a plain projectile. */
    protected void m_8060_(BlockHitResult resultIn) {
    }

    /** updateRotation: the pitch and yaw turn a fifth of the way towards the direction of motion. */
    protected void m_37283_() {
        Vec3 motion = this.m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        float targetXRot = (float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal));
        float targetYRot = (float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_));
        this.m_146926_(lerpRotation(this.f_19860_, targetXRot));
        this.m_146922_(lerpRotation(this.f_19859_, targetYRot));
    }

    private static float lerpRotation(float fromIn, float toIn) {
        float from = fromIn;
        while (toIn - from < -180.0F) {
            from -= 360.0F;
        }
        while (toIn - from >= 180.0F) {
            from += 360.0F;
        }
        return from + (toIn - from) * 0.2F;
    }

    /** Writes Owner (when set) and LeftOwner. */
    @Override
    protected void m_7380_(CompoundTag tagIn) {
        if (this.ownerUUID != null) {
            // Real Minecraft saves Owner as an int-array UUID, not as text.
            tagIn.m_128359_("Owner", this.ownerUUID.toString());
        }
        tagIn.m_128379_("LeftOwner", this.leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tagIn) {
        this.ownerUUID = tagIn.m_128441_("Owner") ? UUID.fromString(tagIn.m_128461_("Owner")) : null;
        this.cachedOwner = null;
        this.leftOwner = tagIn.m_128471_("LeftOwner");
    }
}
